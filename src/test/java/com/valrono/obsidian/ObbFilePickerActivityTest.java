package com.valrono.obsidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.BaseStubProvider;

@RunWith(RobolectricTestRunner.class)
public class ObbFilePickerActivityTest {
    private File storage;

    @Before
    public void makeStorage() throws Exception {
        storage = Environment.getExternalStorageDirectory().getCanonicalFile();
        File obb = new File(storage, "Android/obb");
        obb.mkdirs();
        write(new File(obb, "main.7.com.game.obb"), 64, 1_000_000L);
        write(new File(obb, "Patch.7.com.game.OBB"), 32, 3_000_000L);
        write(new File(obb, "empty.obb"), 0, 2_000_000L);
        write(new File(obb, "notes.txt"), 10, 2_000_000L);
        write(new File(obb, ".hidden.obb"), 10, 2_000_000L);
        new File(obb, "com.game").mkdir();
        new File(storage, "Download").mkdir();
    }

    @Test
    public void browsesFoldersAndObbFiles() throws Exception {
        ObbFilePickerActivity activity = launch(null, true);
        assertEquals("/sdcard/", activity.pathView.getText().toString());
        assertEquals(Arrays.asList("Android", "Download"), rowNames(activity));
        assertEquals("Select OBB · 2 folders · 0 files", activity.summaryView.getText().toString());

        open(activity, "Android");
        open(activity, "obb");
        assertEquals("/sdcard/Android/obb/", activity.pathView.getText().toString());
        // Folders first, then by name ignoring case; .txt and hidden names left out.
        assertEquals(Arrays.asList("..", "com.game", "empty.obb", "main.7.com.game.obb", "Patch.7.com.game.OBB"),
                rowNames(activity));
        assertEquals("Select OBB · 1 folder · 3 files", activity.summaryView.getText().toString());

        open(activity, "com.game");
        assertEquals(View.VISIBLE, activity.emptyState.getVisibility());
        assertTrue(activity.emptyView.getText().toString().startsWith("No OBB files in this folder."));

        activity.navigateToDirectory(new File(storage, "Android/obb/notes.txt"));
        settle(activity);
        assertEquals("This folder can't be read.", activity.emptyView.getText().toString());

        activity.navigateToDirectory(new File(storage, "Android/obb/com.game"));
        settle(activity);
        open(activity, "..");
        assertEquals("/sdcard/Android/obb/", activity.pathView.getText().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(activity);
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(activity);
        assertEquals("/sdcard/", activity.pathView.getText().toString());
        assertFalse(rowNames(activity).contains(".."));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void importsThePickedObbAsTheResult() throws Exception {
        ObbFilePickerActivity activity = launch("MAIN.7.com.game.obb", true);
        activity.navigateToDirectory(new File(storage, "Android/obb"));
        settle(activity);
        open(activity, "main.7.com.game.obb");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Import this OBB?"));
        click(dialog.getWindow().getDecorView(), "Import");
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Uri.fromFile(new File(storage, "Android/obb/main.7.com.game.obb")),
                shadow.getResultIntent().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesWrongFilesAndKeepsTheScreenOpen() throws Exception {
        ObbFilePickerActivity activity = launch("main.7.com.game.obb", true);
        activity.navigateToDirectory(new File(storage, "Android/obb"));
        settle(activity);

        activity.selectObbFile("notes.txt", 10, new Intent());
        assertEquals("Select an .obb file.", ShadowToast.getTextOfLatestToast());
        open(activity, "empty.obb");
        assertEquals("The selected OBB is empty.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.importDialog);

        open(activity, "Patch.7.com.game.OBB");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Import");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("main.7.com.game.obb"));
        assertFalse(activity.isFinishing());

        open(activity, "Patch.7.com.game.OBB");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void asksForStorageAccessThenLoads() throws Exception {
        ObbFilePickerActivity activity = launch(null, false);
        assertEquals(View.VISIBLE, activity.allowAccessButton.getVisibility());
        assertTrue(activity.emptyView.getText().toString().startsWith("Allow storage access"));
        assertTrue(rowNames(activity).isEmpty());

        activity.allowAccessButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.getAction());
        setAccess(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        settle(activity);
        assertEquals(View.GONE, activity.allowAccessButton.getVisibility());
        assertEquals(Arrays.asList("Android", "Download"), rowNames(activity));
    }

    @Test
    public void menuTogglesHiddenFilesAndNewestFirst() throws Exception {
        ObbFilePickerActivity activity = launch(null, true);
        activity.navigateToDirectory(new File(storage, "Android/obb"));
        settle(activity);

        menu(activity, "Show hidden files");
        assertTrue(rowNames(activity).contains(".hidden.obb"));
        menu(activity, "Hide hidden files");
        menu(activity, "Sort newest first");
        assertEquals(Arrays.asList("..", "com.game", "Patch.7.com.game.OBB", "empty.obb", "main.7.com.game.obb"),
                rowNames(activity));
        menu(activity, "Sort by name");
        assertEquals("empty.obb", rowNames(activity).get(2));
        menu(activity, "Internal storage");
        assertEquals("/sdcard/", activity.pathView.getText().toString());
    }

    @Test
    public void systemPickerDocumentGoesThroughTheSameChecks() throws Exception {
        Robolectric.setupContentProvider(Documents.class, "docs");
        ObbFilePickerActivity activity = launch(null, true);
        menu(activity, "System picker");
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());

        Uri document = Uri.parse("content://docs/document/42");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(document));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("picked.obb", activity.selectedName);
        assertEquals(4096L, activity.selectionSize);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Import");
        assertEquals(document, shadowOf(activity).getResultIntent().getData());
    }

    /** A document provider that knows one file. */
    public static final class Documents extends BaseStubProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {"picked.obb", 4096L});
            return cursor;
        }
    }

    @Test
    public void downloadMetadataEqualityCountsEveryFieldAndNulls() {
        assertEquals(new RemoteFileMeta(10, true, null, null), new RemoteFileMeta(10, true, null, null));
        assertEquals(new RemoteFileMeta(10, true, null, null).hashCode(), new RemoteFileMeta(10, true, null, null).hashCode());
        assertEquals(new RemoteFileMeta(10, true, "e", "d"), new RemoteFileMeta(10, true, "e", "d"));
        assertNotEquals(new RemoteFileMeta(10, true, "e", "d"), new RemoteFileMeta(11, true, "e", "d"));
        assertNotEquals(new RemoteFileMeta(10, true, "e", "d"), new RemoteFileMeta(10, false, "e", "d"));
        assertNotEquals(new RemoteFileMeta(10, true, "e", "d"), new RemoteFileMeta(10, true, null, "d"));
        assertNotEquals(new RemoteFileMeta(10, true, "e", "d"), new RemoteFileMeta(10, true, "e", "x"));

        assertEquals(new SavedDownloadMeta(10, null, null), new SavedDownloadMeta(10, null, null));
        assertEquals(new SavedDownloadMeta(10, "e", "d"), new SavedDownloadMeta(10, "e", "d"));
        assertNotEquals(new SavedDownloadMeta(10, "e", "d"), new SavedDownloadMeta(9, "e", "d"));
        assertNotEquals(new SavedDownloadMeta(10, "e", "d"), new SavedDownloadMeta(10, "x", "d"));
        assertNotEquals(new SavedDownloadMeta(10, "e", null), new SavedDownloadMeta(10, "e", "d"));

        assertEquals(new ChunkPlan(1, 0, 99), new ChunkPlan(1, 0, 99));
        assertEquals(new ChunkPlan(1, 0, 99).hashCode(), new ChunkPlan(1, 0, 99).hashCode());
        assertNotEquals(new ChunkPlan(1, 0, 99), new ChunkPlan(2, 0, 99));
        assertNotEquals(new ChunkPlan(1, 0, 99), new ChunkPlan(1, 1, 99));
        assertNotEquals(new ChunkPlan(1, 0, 99), new ChunkPlan(1, 0, 98));
    }

    private static void write(File file, int bytes, long modified) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(modified);
    }

    /** All-files access, which the picker needs on Android 11 and later. */
    private static void setAccess(boolean allowed) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /** Opens the picker the way the launcher does, optionally expecting a file name. */
    static ObbFilePickerActivity launch(String expectedName, boolean access) throws Exception {
        setAccess(access);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (expectedName != null) intent.putExtra("com.valrono.obsidian.EXPECTED_OBB_NAME", expectedName);
        ObbFilePickerActivity activity = Robolectric.buildActivity(ObbFilePickerActivity.class, intent).setup().get();
        settle(activity);
        return activity;
    }

    /** Runs the background loads and the results they post until both queues are empty. */
    static void settle(ObbFilePickerActivity activity) throws Exception {
        for (int i = 0; i < 3; i++) {
            activity.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The names the list shows, one per row. */
    static List<String> rowNames(ObbFilePickerActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            names.add(texts(activity.adapter.getView(i, null, activity.fileList)).get(0));
        }
        return names;
    }

    private static void open(ObbFilePickerActivity activity, String name) throws Exception {
        int position = rowNames(activity).indexOf(name);
        activity.fileList.performItemClick(null, position, position);
        settle(activity);
    }

    private static void menu(ObbFilePickerActivity activity, String row) throws Exception {
        click(activity.getWindow().getDecorView(), "More");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row);
        settle(activity);
    }

    /** Clicks the clickable view that shows text. */
    private static void click(View view, String text) {
        if (view.isClickable() && texts(view).contains(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) click(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Every text that view and its children show, in order. */
    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
