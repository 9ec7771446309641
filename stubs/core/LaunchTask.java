// Stand-in for the app-container engine's launch of a hosted app. Kind 0 starts the package's
// launcher activity through the host's package manager, in a new task; nothing when it has none.
package core;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;

public final class LaunchTask implements Runnable {
    public final int kind;
    public final String packageName;
    public final String userId;

    public LaunchTask(int kind, String packageName, String userId) {
        this.kind = kind;
        this.packageName = packageName;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (kind != 0) return;
        Application app = ActivityThread.currentApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
