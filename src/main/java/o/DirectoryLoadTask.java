package o;

import android.view.View;

import com.valrono.obsidian.ObbFilePickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Kind 1, in the background: lists a folder's subfolders and .obb files (ignoring case); back on
 * the main thread, shows them unless a newer load has started.
 */
public final class DirectoryLoadTask implements Runnable {
    public final ObbFilePickerActivity activity;
    public final File directory;
    public final int generation;
    public final int kind;

    public DirectoryLoadTask(ObbFilePickerActivity activity, File directory, int generation, int kind) {
        this.activity = activity;
        this.directory = directory;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) return;
        File[] files = directory.listFiles();
        List<FileEntry> found = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    found.add(new FileEntry(file, true, -1L, file.lastModified()));
                } else if (TextMatch.endsWith(file.getName(), ".obb", true)) {
                    found.add(new FileEntry(file, false, file.length(), file.lastModified()));
                }
            }
        }
        activity.runOnUiThread(() -> {
            if (generation != activity.loadGeneration) return;
            activity.entries = found;
            activity.emptyMessage = files == null ? "This folder can't be read." : null;
            activity.progressBar.setVisibility(View.GONE);
            activity.updateList();
        });
    }
}
