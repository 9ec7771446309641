package top.bienvenido.mundo.manifest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import core.BroadcastDispatcher;

public final class MundoReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            Intent intent2;
            if (intent == null || (intent2 = intent.getParcelableExtra(Intent.EXTRA_INTENT)) == null) {
                return;
            }
            String stringExtra = intent.getStringExtra(String.class.getName());
            if (stringExtra == null) {
                stringExtra = "0";
            }
            BroadcastDispatcher.INSTANCE.dispatch(intent2, stringExtra);
        } catch (Exception unused) {
        }
    }
}
