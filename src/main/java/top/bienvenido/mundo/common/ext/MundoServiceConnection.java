package top.bienvenido.mundo.common.ext;

import android.app.IBinderSession;
import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Wraps a plain ServiceConnection as a binder callback. A null listener or null binder drops the
 * call, so onServiceConnected never sees a null binder.
 */
@SuppressWarnings("all")
public class MundoServiceConnection extends IServiceConnection.Stub {
    public final ServiceConnection serviceConnection;

    public void connected(ComponentName componentName, IBinder iBinder) {
        if (serviceConnection != null && iBinder != null) {
            serviceConnection.onServiceConnected(componentName, iBinder);
        }
    }

    @Override // android.app.IServiceConnection
    public void connected(ComponentName componentName, IBinder iBinder, boolean dead) {
        if (serviceConnection != null && iBinder != null) {
            serviceConnection.onServiceConnected(componentName, iBinder);
        }
    }

    public MundoServiceConnection(ServiceConnection serviceConnection) {
        this.serviceConnection = serviceConnection;
    }

    /**
     * Three overloads cover different platform callback shapes. The extra flag and session
     * arguments are ignored.
     */
    public void connected(ComponentName componentName, IBinder iBinder, IBinderSession iBinderSession, boolean dead) {
        if (serviceConnection != null && iBinder != null) {
            serviceConnection.onServiceConnected(componentName, iBinder);
        }
    }
}
