/*
 * Lets the user browse shared storage, pick an .obb file and confirm its import. onCreate builds
 * the whole screen in code: a header with the path and a summary, and a list with an empty-state
 * panel and spinner stacked over it. It also restores the directory, the hidden-file and sort
 * flags and any pending selection. Directory loads run on a single-thread executor, and each load
 * or navigation first increments loadGeneration and hands the new value to the task it queues.
 * navigateToDirectory checks the target and labels it, updateList turns entries into the rows the
 * adapter reads, and selectObbFile validates a choice before opening a confirmation dialog.
 */
package com.valrono.obsidian;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

import o.BackHandler;
import o.CharMatch;
import o.ComparatorWrapper;
import o.CoreUtils;
import o.DialogClick;
import o.DirectoryLoadTask;
import o.EmptyItemList;
import o.EntryComparator;
import o.FileClickListener;
import o.FileEntry;
import o.FileListAdapter;
import o.ImportAction;
import o.ListUtils;
import o.PanelBackground;
import o.PathComponents;
import o.PathNormalizer;
import o.PickerCallback;
import o.PickerClickHandler;
import o.PickerContract;
import o.PickerTask;
import o.PickerUi;
import o.StoragePermission;
import o.StorageRoot;
import o.StorageScope;
import o.TextMatch;
import o.ThenComparator;
import o.ViewInsetsSupport;

public final class ObbFilePickerActivity extends ComponentActivity {
    public static final int DEFAULT_STATE = 0;
    public ListView fileList;
    public ProgressBar progressBar;
    public LinearLayout emptyState;
    public TextView emptyView;
    public TextView allowAccessButton;
    public TextView summaryView;
    public TextView pathView;
    /**
     * Canonical directory being shown; only navigateToDirectory sets it, and only after the target
     * passes the storage-root check.
     */
    public File currentDirectory;
    /**
     * Path read from the saved bundle, or null on a fresh start.
     */
    public String savedDirectory;
    public boolean showHiddenFiles;
    public boolean sortNewestFirst;
    public PickerUi ui;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The first root is labelled "/sdcard" in the path view; any other root is shown by its full
     * path.
     */
    public List<StorageRoot> storageRoots = EmptyItemList.INSTANCE;
    /**
     * Raw listing of the current directory; navigation resets it to empty, and updateList filters
     * and sorts it.
     */
    public List<FileEntry> entries = EmptyItemList.INSTANCE;
    /**
     * What the adapter shows: an optional parent-folder row followed by the sorted visible
     * entries.
     */
    public Object rows = EmptyItemList.INSTANCE;
    public Dialog importDialog;
    /**
     * When non-null, replaces the default empty-folder text; each navigation clears it.
     */
    public String emptyMessage;
    public String selectedName;
    public Intent pendingSelection;
    /**
     * -1 means the size is unknown; this value, the name and the intent are saved across
     * recreation.
     */
    public long selectionSize = -1L;
    public int loadGeneration;

    public final FileListAdapter adapter = new FileListAdapter(this);
    /**
     * The launchers are registered as field initializers because AndroidX requires
     * registerForActivityResult to be called before the activity is started.
     */
    public final ActivityResultLauncher permissionLauncher = 
            registerForActivityResult(new PickerContract(0), new PickerCallback(this, 1));
    public final ActivityResultLauncher folderPickerLauncher = 
            registerForActivityResult(new PickerContract(1), new PickerCallback(this, 2));
    public final ActivityResultLauncher systemPickerLauncher = 
            registerForActivityResult(new PickerContract(1), new PickerCallback(this, 3));

    public ObbFilePickerActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelled is the default result, so leaving without importing reports cancellation.
        setResult(RESULT_CANCELED);
        savedDirectory = savedInstanceState != null ? savedInstanceState.getString("directory") : null;
        showHiddenFiles = savedInstanceState != null ? savedInstanceState.getBoolean("hidden") : false;
        sortNewestFirst = savedInstanceState != null ? savedInstanceState.getBoolean("newest") : false;
        ui = new PickerUi(this);
        // The layout draws behind the system bars; the insets listener on the root (below) takes
        // care of the bars.
        CoreUtils.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LinearLayout root = ui.column();
        root.setBackground(new PanelBackground());
        // Needed so that root.requestFocus later can succeed on a non-input view.
        root.setFocusableInTouchMode(true);
        PickerCallback insetsListener = new PickerCallback(this, 0);
        ViewInsetsSupport.setOnApplyWindowInsetsListener(root, insetsListener);

        LinearLayout header = ui.row();
        header.setMinimumHeight(ui.dp(60));
        View backButton = ui.iconButton("back", "Go back", new PickerClickHandler(this, 5));
        backButton.setBackground(null);
        header.addView(backButton);

        pathView = PickerUi.label(ui, "/sdcard/", 19.0f, 0, 4);
        pathView.setMaxLines(1);
        // Truncating at the start keeps the deepest folder names visible on long paths.
        pathView.setEllipsize(TextUtils.TruncateAt.START);

        summaryView = PickerUi.label(ui, "Select OBB", 12.0f, ui.secondaryColor, 8);

        LinearLayout titleColumn = ui.column();
        titleColumn.addView(pathView);
        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        summaryParams.topMargin = ui.dp(5);
        titleColumn.addView(summaryView, summaryParams);

        // Zero width with weight 1 lets the title column take all the space left between the two
        // icon buttons.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0f);
        titleParams.leftMargin = ui.dp(4);
        titleParams.rightMargin = ui.dp(6);

        header.addView(titleColumn, titleParams);

        View moreButton = ui.iconButton("more", "More options", new PickerClickHandler(this, 6));
        moreButton.setBackground(null);
        header.addView(moreButton);
        
        root.addView(header);

        View divider = new View(this);
        divider.setBackgroundColor(0xFF2B1D3B);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(MATCH_PARENT, ui.dp(1));
        dividerParams.topMargin = ui.dp(6);
        dividerParams.bottomMargin = ui.dp(4);
        root.addView(divider, dividerParams);

        // The list, the empty-state panel and the spinner share this FrameLayout; later children
        // draw above earlier ones.
        FrameLayout listArea = new FrameLayout(this);
        ListView list = new ListView(this);
        list.setDivider(null);
        list.setCacheColorHint(Color.TRANSPARENT);
        list.setSelector(new ColorDrawable(Color.TRANSPARENT));
        list.setVerticalScrollBarEnabled(false);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new FileClickListener(this));
        fileList = list;
        listArea.addView(list, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        LinearLayout emptyContainer = ui.column();
        emptyContainer.setGravity(Gravity.CENTER);
        emptyContainer.setPadding(ui.dp(28), ui.dp(16), ui.dp(28), ui.dp(16));
        emptyState = emptyContainer;

        emptyContainer.addView(
                ui.icon("folder", 48, false), new LinearLayout.LayoutParams(ui.dp(48), ui.dp(48)));

        TextView message = PickerUi.label(ui, "Loading files…", 14.0f, ui.secondaryColor, 8);
        message.setGravity(Gravity.CENTER);
        message.setLineSpacing(ui.dp(4), 1.0f);
        emptyView = message;
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        messageParams.topMargin = ui.dp(16);
        emptyState.addView(message, messageParams);

        TextView accessButton = ui.button(
                "Allow storage access", true, new PickerClickHandler(this, 7));
        // The button is shown only once storage access is found missing.
        accessButton.setVisibility(View.GONE);
        allowAccessButton = accessButton;

        LinearLayout.LayoutParams accessParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        accessParams.topMargin = ui.dp(20);
        emptyState.addView(accessButton, accessParams);

        listArea.addView(emptyState, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        ProgressBar progress = new ProgressBar(this);
        progress.setIndeterminateTintList(
                ColorStateList.valueOf(ui.accentColor));
        progressBar = progress;
        listArea.addView(progress, new FrameLayout.LayoutParams(
                ui.dp(28), ui.dp(28), Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        // Zero height with weight 1 makes the list area fill the space below the header.
        root.addView(listArea, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0f));

        setContentView(root);
        root.requestFocus();
        getOnBackPressedDispatcher().addCallback(this, new BackHandler(1, this));
        // Selection restore runs after this, once ui and the views exist, because selectObbFile
        // opens its dialog through ui.
        loadFiles();

        Intent restoredIntent;
        if (savedInstanceState != null) {
            restoredIntent = savedInstanceState.getParcelable("selection");
        } else {
            restoredIntent = null;
        }
        if (restoredIntent != null) {
            // A missing name becomes "", which fails the .obb check and only shows a toast instead
            // of reopening the dialog.
            String name = savedInstanceState.getString("selectionName");
            selectObbFile(name != null ? name : "", savedInstanceState.getLong("selectionSize", -1L), restoredIntent);
        }
    }

    @Override
    public final void onDestroy() {
        // Raising the generation leaves every queued task holding an older number. The dialog is
        // dismissed before the window goes away, and shutdownNow interrupts the running load.
        loadGeneration++;
        if (importDialog != null) importDialog.dismiss();
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Null when no directory has been opened yet.
        outState.putString("directory", currentDirectory != null ? currentDirectory.getPath() : null);
        outState.putBoolean("hidden", this.showHiddenFiles);
        outState.putBoolean("newest", this.sortNewestFirst);
        outState.putParcelable("selection", this.pendingSelection);
        outState.putString("selectionName", this.selectedName);
        outState.putLong("selectionSize", this.selectionSize);
        super.onSaveInstanceState(outState);
    }

    public final void loadFiles() {
        // Each load takes a fresh generation number, which is passed to its task.
        int gen = ++this.loadGeneration;
        fileList.setSelection(0);
        progressBar.setVisibility(View.VISIBLE);
        executor.execute(new PickerTask(gen, 3, this));
    }

    public final void navigateToDirectory(File target) {
        File file;
        try {
            // Canonicalising resolves "." and ".." segments and symbolic links; any failure drops
            // the request silently.
            file = target.getCanonicalFile();
        } catch (Throwable th) {
            file = null;
        }
        if (file == null) return;

        if (!StorageScope.contains(file, storageRoots)) {
            showToast("Choose a folder within shared storage.");
            return;
        }

        currentDirectory = file;
        entries = EmptyItemList.INSTANCE;
        emptyMessage = null;

        // Collects every root that contains the target, then keeps the one with the longest path,
        // which is the most specific match.
        List<StorageRoot> rootsForTarget = new ArrayList<>();
        Iterator<StorageRoot> iterator = storageRoots.iterator();
        while (iterator.hasNext()) {
            StorageRoot root = iterator.next();
            if (StorageScope.contains(file, root)) {
                rootsForTarget.add(root);
            }
        }
        Iterator<StorageRoot> rootIter = rootsForTarget.iterator();
        StorageRoot bestRoot = null;
        if (rootIter.hasNext()) {
            bestRoot = rootIter.next();
            if (rootIter.hasNext()) {
                int longestPathLen = bestRoot.directory.getPath().length();
                do {
                    StorageRoot current = rootIter.next();
                    int len = current.directory.getPath().length();
                    // The strict comparison keeps the earliest root when two paths have equal
                    // length.
                    if (longestPathLen < len) {
                        bestRoot = current;
                        longestPathLen = len;
                    }
                } while (rootIter.hasNext());
            }
        }
        if (bestRoot != null) {
            File rootPath = bestRoot.directory;
            // Only the first root in storageRoots is shown as "/sdcard"; equality here is
            // StorageRoot.equals, not identity.
            String prefix =
                    bestRoot.equals(ListUtils.first(storageRoots)) ? "/sdcard" : rootPath.getPath();

            PathComponents targetComponents = PathNormalizer.normalize(CoreUtils.pathComponents(file));
            List<File> targetSegments = targetComponents.segments;
            PathComponents rootComponents = PathNormalizer.normalize(CoreUtils.pathComponents(rootPath));
            List<File> rootSegments = rootComponents.segments;

            String relativePath = null;
            // Builds the target's path relative to the chosen root. It counts the shared leading
            // segments, adds ".." for each unshared root segment, then appends the rest of the
            // target.
            if (targetComponents.root.equals(rootComponents.root)) {
                int rootSegmentCount = rootSegments.size();
                int targetSegmentCount = targetSegments.size();
                int commonEndIdx = Math.min(targetSegmentCount, rootSegmentCount);
                int common = 0;
                // Example: root /storage/emulated/0 has 3 segments and target
                // /storage/emulated/0/Download has 4, so common becomes 3.
                for (int i = 0; i < commonEndIdx; i++) {
                    if (!CoreUtils.areEqual(targetSegments.get(i), rootSegments.get(i))) {
                        break;
                    }
                    common++;
                }
                StringBuilder sb = new StringBuilder();
                // A ".." segment in the base path leaves no relative path.
                boolean hasParentSegment = false;
                // Since the target lies inside the root, common usually equals rootSegmentCount
                // and this loop adds nothing.
                for (int j = rootSegmentCount - 1; j >= common; j--) {
                    File itemFile = rootSegments.get(j);
                    if (CoreUtils.areEqual(itemFile.getName(), "..")) {
                        hasParentSegment = true;
                        break;
                    }
                    sb.append("..");
                    if (j != common) {
                        sb.append(File.separatorChar);
                    }
                }
                if (!hasParentSegment) {
                    if (common < targetSegmentCount) {
                        // A separator is needed only when ".." parts were written before the
                        // remaining segments.
                        if (common < rootSegmentCount) {
                            sb.append(File.separatorChar);
                        }
                        // With the example above this appends "Download", so the label becomes
                        // "/sdcard/Download/".
                        ListUtils.joinTo(ListUtils.drop(targetSegments, common), sb, File.separator, null, 124);
                    }
                    relativePath = sb.toString();
                }
            }
            // Reached when the two paths have different filesystem roots or the base contains a
            // ".." segment.
            if (relativePath == null) {
                throw new IllegalArgumentException(
                        "this and base files have different roots: " + file + " and " + rootPath + ".");
            }

            File relativeFile = new File(relativePath);
            String relPath = relativeFile.getPath();
            // An empty relative path means the target is the root itself, shown as "/sdcard/".
            pathView.setText(prefix + (relPath.length() == 0 ? "/" : "/" + relPath + "/"));
        }

        boolean hasAccess = StoragePermission.isGranted(this);
        allowAccessButton.setVisibility(hasAccess ? View.GONE : View.VISIBLE);
        // The generation is raised on both branches, so a load still running for the previous
        // folder holds an outdated number.
        int gen = ++loadGeneration;
        if (!hasAccess) {
            progressBar.setVisibility(View.GONE);
            emptyMessage = "Allow storage access to browse this device, or open System picker from the ⋯ menu.";
            updateList();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // updateList sets the default empty text because emptyMessage is null, so the loading
            // text must be set after it.
            updateList();
            emptyView.setText("Loading files…");
            executor.execute(new DirectoryLoadTask(this, file, gen, 1));
        }
    }

    public final void updateList() {
        // Guards against calls made before onCreate has built the list.
        if (fileList == null) return;

        ArrayList<FileEntry> destination = new ArrayList<>();
        Iterator<FileEntry> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            FileEntry entry = iterator.next();
            // A name starting with '.' counts as hidden; empty names are kept.
            if (this.showHiddenFiles
                    || entry.file.getName().length() <= 0
                    || !CharMatch.sameChar(entry.file.getName().charAt(0), '.', false)) {
                destination.add(entry);
            }
        }
        Comparator orderComparator =
                this.sortNewestFirst
                        ? new ComparatorWrapper(0, new EntryComparator(7))
                        : new EntryComparator(5);

        File currentDir = this.currentDirectory;
        // currentDir is reassigned to its parent inside the condition. A parent row is offered
        // only when that parent exists and lies within the storage roots, so none appears at a
        // root's top level.
        File parent =
                currentDir != null && (currentDir = currentDir.getParentFile()) != null
                                && StorageScope.contains(currentDir, this.storageRoots)
                        ? currentDir
                        : null;
        List parentList = parent != null
                ? Collections.singletonList(new FileEntry(parent, true, -1L, 0L))
                : EmptyItemList.INSTANCE;

        EntryComparator foldersFirst = new EntryComparator(6);
        // The parent row always comes first; the other entries put folders before files, then sort
        // by name, or newest first when that option is on.
        this.rows = ListUtils.plus(parentList, ListUtils.sortedWith(destination, new ThenComparator(foldersFirst, orderComparator)));
        this.adapter.notifyDataSetChanged();

        // The counts cover visible entries only, not the parent row; two folders and one file read
        // "Select OBB · 2 folders · 1 file".
        int folderCount = 0;
        Iterator<FileEntry> iter = destination.iterator();
        while (iter.hasNext()) {
            if (iter.next().isDirectory) {
                if (++folderCount < 0) throw new ArithmeticException("Count overflow has happened.");
            }
        }
        int fileCount = destination.size() - folderCount;

        this.summaryView.setText("Select OBB · " + folderCount + " "
                + (folderCount == 1 ? "folder" : "folders") + " · " + fileCount + " "
                + (fileCount == 1 ? "file" : "files"));
        // Even when a parent row is listed, an empty folder still shows the panel.
        this.emptyState.setVisibility(!destination.isEmpty() ? View.GONE : View.VISIBLE);
        this.emptyView.setText(
                this.emptyMessage != null
                        ? this.emptyMessage
                        : "No OBB files in this folder.\nUse ⋯ for storage and the system picker.");
    }

    public final void selectObbFile(String fileName, long fileSize, Intent resultIntent) {
        if (!TextMatch.endsWith(fileName, ".obb", true)) {
            showToast("Select an .obb file.");
            return;
        }
        // Only an exact zero is rejected; an unknown size of -1 passes.
        if (fileSize == 0L) {
            showToast("The selected OBB is empty.");
            return;
        }

        // Any earlier confirmation is closed, so at most one is open.
        if (importDialog != null) importDialog.dismiss();

        // Stored before the dialog opens, so onSaveInstanceState can reopen it after recreation.
        this.selectedName = fileName;
        this.selectionSize = fileSize;
        this.pendingSelection = resultIntent;

        // May be null when the launching intent lacks the extra; it goes to ImportAction along
        // with the selection.
        String expectedName = getIntent().getStringExtra("com.valrono.obsidian.EXPECTED_OBB_NAME");
        this.importDialog = ui.confirmDialog("Import this OBB?", "The selected file will be copied into your game's storage.",
                new ImportAction(this, expectedName, fileName, fileSize, resultIntent));
    }

    public final void openSystemPicker() {
        // Fallback to the system document picker: any MIME type, with persistable read access
        // requested, starting in the primary storage's Download folder.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        Uri initialUri = DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents", "primary:Download");
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri);
        try {
            systemPickerLauncher.launch(intent);
        } catch (Exception unused) {
            showToast("No system file picker is available.");
        }
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Adds one menu row to a container inside the given dialog; the click goes through
     * DialogClick, which holds the dialog and the callback.
     */
    public static final void addRow(
            LinearLayout container, ObbFilePickerActivity activity, Dialog dialog, String iconName,
            String label, String title, Function0 callback) {
        View row = activity.ui.menuRow(
                iconName,
                label,
                title,
                new DialogClick(dialog, 1, callback));
        container.addView(row);
    }
}
