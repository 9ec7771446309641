package o;

import androidx.activity.OnBackPressedCallback;

import com.valrono.obsidian.ObbFilePickerActivity;

import java.io.File;

/** Kind 1: back opens the parent folder while it lies inside the storage roots, else closes. */
public final class BackHandler extends OnBackPressedCallback {
    public final int kind;
    public final ObbFilePickerActivity activity;

    public BackHandler(int kind, ObbFilePickerActivity activity) {
        super(true);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        File current = activity.currentDirectory;
        File parent = current != null ? current.getParentFile() : null;
        if (parent != null && StorageScope.contains(parent, activity.storageRoots)) {
            activity.navigateToDirectory(parent);
        } else {
            activity.finish();
        }
    }
}
