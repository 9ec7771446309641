// Stand-in for the app-container engine's stub service, which would host another app's service:
// a plain Service that binds to nothing.
package core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BaseStubService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
