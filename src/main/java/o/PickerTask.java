package o;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.View;

import com.valrono.obsidian.ObbFilePickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Kind 3, in the background: finds the storage roots (primary shared storage first, then every
 * other mounted volume); back on the main thread, opens the saved folder when it lies inside them,
 * else the first root. A result whose load generation is stale is dropped.
 */
public final class PickerTask implements Runnable {
    public final int generation;
    public final int kind;
    public final ObbFilePickerActivity activity;

    public PickerTask(int generation, int kind, ObbFilePickerActivity activity) {
        this.generation = generation;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind != 3) return;
        List<StorageRoot> roots = findRoots();
        activity.runOnUiThread(() -> {
            if (generation != activity.loadGeneration) return;
            activity.storageRoots = roots;
            activity.progressBar.setVisibility(View.GONE);
            File saved = activity.savedDirectory != null ? new File(activity.savedDirectory) : null;
            if (saved != null && StorageScope.contains(saved, roots)) {
                activity.navigateToDirectory(saved);
            } else if (!roots.isEmpty()) {
                activity.navigateToDirectory(roots.get(0).directory);
            } else {
                activity.emptyMessage = "No shared storage is mounted.";
                activity.updateList();
            }
        });
    }

    private List<StorageRoot> findRoots() {
        List<StorageRoot> roots = new ArrayList<>();
        File primary = canonical(Environment.getExternalStorageDirectory());
        if (primary != null) roots.add(new StorageRoot(primary, "Internal storage"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageManager storage = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
            for (StorageVolume volume : storage.getStorageVolumes()) {
                File directory = canonical(volume.getDirectory());
                if (directory != null && !volume.isPrimary()
                        && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                    roots.add(new StorageRoot(directory, volume.getDescription(activity)));
                }
            }
        }
        return roots;
    }

    private static File canonical(File file) {
        try {
            return file != null ? file.getCanonicalFile() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
