package top.bienvenido.mundo.manifest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import core.BroadcastDispatcher;

public final class MundoReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            Intent wrapped;
            if (intent == null || (wrapped = intent.getParcelableExtra(Intent.EXTRA_INTENT)) == null) {
                return;
            }
            String userId = intent.getStringExtra(String.class.getName());
            if (userId == null) {
                userId = "0";
            }
            BroadcastDispatcher.INSTANCE.dispatch(wrapped, userId);
        } catch (Exception unused) {
        }
    }
}
