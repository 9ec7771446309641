package core;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import top.bienvenido.mundo.manifest.MundoIntermediary;

/**
 * Background half of an intermediary dispatch; kind 2 resolves the wrapped target intent, then
 * starts it, or finishes, on the main thread.
 */
public final class DispatchRunnable implements Runnable {
    public final MundoIntermediary activity;
    public final Intent incoming;
    public final AtomicBoolean flag;
    public final int kind;

    public DispatchRunnable(MundoIntermediary activity, Intent incoming, AtomicBoolean flag, int kind) {
        this.activity = activity;
        this.incoming = incoming;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                dispatch();
                break;
        }
    }

    private void dispatch() {
        Intent target = incoming.getParcelableExtra(Intent.EXTRA_INTENT);
        String userId = incoming.getStringExtra(String.class.getName());
        String user = userId != null ? userId : "0";
        ResolveInfo resolved = target != null ? activity.getPackageManager().resolveActivity(target, 0) : null;
        ActivityInfo info = resolved != null ? resolved.activityInfo : null;
        Handler main = new Handler(Looper.getMainLooper());
        if (info == null) {
            main.post(() -> activity.finishIfRequested(flag));
        } else {
            main.post(() -> activity.startTargetActivity(target, user, info, incoming, flag));
        }
    }
}
