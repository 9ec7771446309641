package o;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.valrono.obsidian.ObbFilePickerActivity;

import java.util.List;

/** A tapped folder or ".." opens; a tapped file goes to the import confirmation. */
public final class FileClickListener implements AdapterView.OnItemClickListener {
    public final ObbFilePickerActivity activity;

    public FileClickListener(ObbFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileEntry entry = (FileEntry) ((List) activity.rows).get(position);
        if (entry.isDirectory) {
            activity.navigateToDirectory(entry.file);
        } else {
            activity.selectObbFile(entry.file.getName(), entry.size, new Intent().setData(Uri.fromFile(entry.file)));
        }
    }
}
