package o;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.valrono.obsidian.ObbFilePickerActivity;

/**
 * The picker's callbacks. Kind 0: window insets become the root's padding. Kind 1 (runtime
 * permission) and kind 2 (all-files-access settings): check access again and load the folder.
 * Kind 3: a document from the system picker goes to the import confirmation.
 */
public final class PickerCallback implements ActivityResultCallback, InsetsListener {
    /** System bars, display cutout and system overlays. */
    private static final int INSET_TYPES = 647;
    public final ObbFilePickerActivity activity;
    public final int kind;

    public PickerCallback(ObbFilePickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        InsetEdges edges = insets.impl.getInsets(INSET_TYPES);
        view.setPadding(edges.left, edges.top, edges.right, edges.bottom);
        return WindowInsetsData.CONSUMED;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 1:
            case 2:
                if (activity.currentDirectory != null) {
                    activity.navigateToDirectory(activity.currentDirectory);
                } else {
                    activity.loadFiles();
                }
                break;
            case 3:
                ActivityResult picked = (ActivityResult) result;
                Intent data = picked.getData();
                if (picked.getResultCode() == Activity.RESULT_OK && data != null && data.getData() != null) {
                    selectDocument(data.getData());
                }
                break;
        }
    }

    /** Reads the document's display name and size, -1 when the provider does not know it. */
    private void selectDocument(Uri uri) {
        String name = uri.getLastPathSegment();
        long size = -1L;
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeColumn = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameColumn >= 0 && !cursor.isNull(nameColumn)) name = cursor.getString(nameColumn);
                if (sizeColumn >= 0 && !cursor.isNull(sizeColumn)) size = cursor.getLong(sizeColumn);
            }
        } catch (Exception e) {
            // The name from the Uri and an unknown size remain.
        }
        Intent result = new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.selectObbFile(name != null ? name : "", size, result);
    }
}
