// Stand-in for the app-container engine's activity starter, which would move a launch into a stub
// activity. It keeps the intent as built.
package core;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;

public final class ActivityStarter {
    public static final ActivityStarter INSTANCE = new ActivityStarter();

    /** Returns null: the caller then starts the intent as it built it. */
    public Intent prepareIntent(Intent intent, String userId, IBinder token, ActivityInfo info) {
        return null;
    }
}
