package com.valrono.obsidian;

import static com.valrono.obsidian.ObbFilePickerActivityTest.launch;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the README's start command. Makes a few folders and .obb files under the emulated
 * shared storage, opens the launcher activity from the manifest's launcher intent, and prints what
 * the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPickerScreen {
    @Test
    public void show() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        new File(storage, "Android/obb/com.example.game").mkdirs();
        new File(storage, "Download").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(storage, "Download/main.1.com.example.game.obb"))) {
            out.write(new byte[2048]);
        }
        ObbFilePickerActivity activity = launch(null, true);
        print(activity);
        activity.navigateToDirectory(new File(storage, "Download"));
        ObbFilePickerActivityTest.settle(activity);
        print(activity);
    }

    private static void print(ObbFilePickerActivity activity) {
        System.out.println(activity.pathView.getText());
        System.out.println(activity.summaryView.getText());
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            System.out.println("  " + String.join("  |  ",
                    ObbFilePickerActivityTest.texts(activity.adapter.getView(i, null, activity.fileList))));
        }
        System.out.println();
    }
}
