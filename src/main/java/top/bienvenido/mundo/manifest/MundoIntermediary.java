package top.bienvenido.mundo.manifest;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicBoolean;

import core.ActivityStarter;
import core.BackgroundExecutor;
import core.CommonUtils;
import core.DispatchRunnable;

/**
 * Each incoming intent is handed to a background DispatchRunnable. The activity finishes as soon
 * as it pauses.
 */
@SuppressWarnings("all")
public final class MundoIntermediary extends Activity {
    public AtomicBoolean launchAllowed = new AtomicBoolean(true);
    public static final int NO_FLAGS = 0;

    /**
     * Points intent at aInfo's component and may merge data from realCmd. It then starts the
     * intent and finishes this activity if isFinished is set. Any exception is dropped.
     */
    public final void startTargetActivity(Intent intent, String userId, ActivityInfo aInfo, Intent realCmd, AtomicBoolean isFinished) {
        try {
            intent.setComponent(new ComponentName(aInfo.packageName, aInfo.name));
            if (userId != null) {
                Bundle extras = realCmd.getExtras();
                IBinder binderExtra = null;
                if (extras != null) {
                    Intent baseIntent = realCmd.getParcelableExtra("mundo_base_bundle");
                    if (baseIntent != null) {
                        try {
                            // With -1 every fill-in bit is set, so fields in the nested intent
                            // overwrite those already present, including the component set above.
                            intent.fillIn(baseIntent, -1);
                        } catch (Exception e) {
                        }
                    }
                    binderExtra = extras.getBinder("mundo_base_string");
                }
                // A null result keeps the intent built so far.
                Intent prepared = ActivityStarter.INSTANCE.prepareIntent(intent, userId, binderExtra, aInfo);
                if (prepared != null) {
                    intent = prepared;
                }
            }
            // Without FLAG_ACTIVITY_NEW_TASK, forward the result to the started activity
            if (!CommonUtils.hasFlag(intent.getFlags(), Intent.FLAG_ACTIVITY_NEW_TASK)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            }
            startActivity(intent);
            finishIfRequested(isFinished);
        } catch (Exception e3) {
        }
    }

    public final void finishIfRequested(AtomicBoolean isFinished) {
        if (isFinished.get() && !isFinishing()) {
            finish();
        }
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BackgroundExecutor.executor.execute(new DispatchRunnable(this, getIntent(), this.launchAllowed, 2));
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears the flag the earlier runnable was given, then hands the new dispatch a fresh
        // flag.
        this.launchAllowed.set(false);
        this.launchAllowed = new AtomicBoolean(true);
        BackgroundExecutor.executor.execute(new DispatchRunnable(this, intent, this.launchAllowed, 2));
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        finish();
    }
}
