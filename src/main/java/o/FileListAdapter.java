package o;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrono.obsidian.ObbFilePickerActivity;

import java.io.File;
import java.util.List;

/** The picker's rows: ".." for the parent folder, then folders and .obb files. */
public final class FileListAdapter extends BaseAdapter {
    public final ObbFilePickerActivity activity;

    public FileListAdapter(ObbFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return ((List) activity.rows).size();
    }

    @Override
    public Object getItem(int position) {
        return ((List) activity.rows).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PickerUi ui = activity.ui;
        FileEntry entry = (FileEntry) getItem(position);
        File current = activity.currentDirectory;
        boolean isParent = current != null && entry.file.equals(current.getParentFile());
        String details = isParent ? "Parent folder"
                : entry.isDirectory ? "Folder"
                : Formatter.formatShortFileSize(activity, entry.size) + " · "
                        + DateFormat.getDateFormat(activity).format(entry.lastModified);

        LinearLayout row = ui.row();
        row.setPadding(ui.dp(12), ui.dp(10), ui.dp(12), ui.dp(10));
        String icon = isParent ? "up" : entry.isDirectory ? "folder" : "file";
        row.addView(ui.icon(icon, 32, false), new LinearLayout.LayoutParams(ui.dp(32), ui.dp(32)));
        LinearLayout text = ui.column();
        TextView name = PickerUi.label(ui, isParent ? ".." : entry.file.getName(), 15.0f, 0, 12);
        name.setMaxLines(1);
        text.addView(name);
        text.addView(PickerUi.label(ui, details, 12.0f, ui.secondaryColor, 8));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0f);
        textParams.leftMargin = ui.dp(14);
        row.addView(text, textParams);
        return row;
    }
}
