package o;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.valrono.obsidian.ObbFilePickerActivity;

import kotlin.Unit;

/** The header and empty-state buttons: kind 5 back, 6 the ⋯ menu, 7 ask for storage access. */
public final class PickerClickHandler implements View.OnClickListener {
    public final ObbFilePickerActivity activity;
    public final int kind;

    public PickerClickHandler(ObbFilePickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 6:
                showMenu();
                break;
            case 7:
                requestAccess();
                break;
        }
    }

    private void requestAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.folderPickerLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } else {
            activity.permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void showMenu() {
        PickerUi ui = activity.ui;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout menu = ui.column();
        menu.setPadding(0, ui.dp(8), 0, ui.dp(8));
        menu.setBackgroundColor(ui.surfaceColor);
        for (StorageRoot root : activity.storageRoots) {
            ObbFilePickerActivity.addRow(menu, activity, dialog, "storage", root.label, root.directory.getPath(), () -> {
                activity.navigateToDirectory(root.directory);
                return Unit.INSTANCE;
            });
        }
        ObbFilePickerActivity.addRow(menu, activity, dialog, "hidden",
                activity.showHiddenFiles ? "Hide hidden files" : "Show hidden files", null, () -> {
                    activity.showHiddenFiles = !activity.showHiddenFiles;
                    activity.updateList();
                    return Unit.INSTANCE;
                });
        ObbFilePickerActivity.addRow(menu, activity, dialog, "sort",
                activity.sortNewestFirst ? "Sort by name" : "Sort newest first", null, () -> {
                    activity.sortNewestFirst = !activity.sortNewestFirst;
                    activity.updateList();
                    return Unit.INSTANCE;
                });
        ObbFilePickerActivity.addRow(menu, activity, dialog, "picker", "System picker", "Choose with Android's file picker", () -> {
            activity.openSystemPicker();
            return Unit.INSTANCE;
        });
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(menu);
        dialog.setContentView(scroll);
        dialog.show();
    }
}
