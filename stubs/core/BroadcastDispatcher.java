// Stand-in for the app-container engine's broadcast delivery to hosted apps. It sends the
// unwrapped intent through the host Android system to the host app's receivers.
package core;

import android.app.ActivityThread;
import android.content.Intent;

public final class BroadcastDispatcher {
    public static final BroadcastDispatcher INSTANCE = new BroadcastDispatcher();

    public void dispatch(Intent intent, String userId) {
        ActivityThread.currentApplication().sendBroadcast(intent);
    }
}
