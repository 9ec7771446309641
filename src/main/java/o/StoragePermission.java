package o;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

public final class StoragePermission {
    private StoragePermission() {
    }

    /**
     * From Android 11 browsing shared storage needs all-files access; before it, the runtime read
     * permission.
     */
    public static boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        return Build.VERSION.SDK_INT < 23
                || context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED;
    }
}
