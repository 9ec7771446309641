package top.bienvenido.mundo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IServiceConnection;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import core.BackgroundExecutor;
import core.SplashConfig;
import core.SplashRegistry;
import core.ValueTriple;
import top.bienvenido.mundo.common.ext.MundoServiceConnection;
import top.bienvenido.mundo.manifest.MundoIntermediary;
import top.bienvenido.mundo.manifest.MundoReceiver;
import top.bienvenido.mundo.manifest.MundoSplashLauncher;

@RunWith(RobolectricTestRunner.class)
public class MundoComponentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ComponentName installActivity(String pkg, String name, String... launcherFilter) {
        ComponentName component = new ComponentName(pkg, name);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        if (launcherFilter.length > 0) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(launcherFilter[0]);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
        return component;
    }

    private MundoIntermediary dispatch(Intent incoming) throws Exception {
        MundoIntermediary activity = Robolectric.buildActivity(MundoIntermediary.class, incoming).create().get();
        BackgroundExecutor.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void intermediaryStartsTheWrappedTargetAndFinishes() throws Exception {
        ComponentName target = installActivity("com.example.guest", "com.example.guest.Main");
        Intent incoming = new Intent(app, MundoIntermediary.class)
                .putExtra(Intent.EXTRA_INTENT, new Intent().setComponent(target))
                .putExtra("mundo_base_bundle", new Intent("com.example.OPEN").putExtra("level", 3));
        MundoIntermediary activity = dispatch(incoming);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(target, started.getComponent());
        assertEquals("com.example.OPEN", started.getAction());
        assertEquals(3, started.getIntExtra("level", 0));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(activity.isFinishing());

        Intent newTask = new Intent().setComponent(target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity = dispatch(new Intent(app, MundoIntermediary.class).putExtra(Intent.EXTRA_INTENT, newTask));
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    }

    @Test
    public void intermediaryWithoutTargetStartsNothingAndFinishes() throws Exception {
        MundoIntermediary activity = dispatch(new Intent(app, MundoIntermediary.class));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        Intent unknown = new Intent().setComponent(new ComponentName("com.example.none", "com.example.none.Main"));
        activity = dispatch(new Intent(app, MundoIntermediary.class).putExtra(Intent.EXTRA_INTENT, unknown));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashShowsTheAppsSplashThenLaunchesIt() {
        ComponentName main = installActivity("com.example.splashed", "com.example.splashed.Main", Intent.CATEGORY_LAUNCHER);
        ColorDrawable icon = new ColorDrawable(Color.RED);
        ColorDrawable branding = new ColorDrawable(Color.BLUE);
        SplashRegistry.cache.put("com.example.splashed".hashCode(),
                new SplashConfig(icon, new ValueTriple<>(branding, Color.BLACK, Color.WHITE)));

        Intent intent = new Intent(app, MundoSplashLauncher.class).putExtra("mundo_base_string", "com.example.splashed");
        MundoSplashLauncher activity = Robolectric.buildActivity(MundoSplashLauncher.class, intent).setup().get();
        FrameLayout splash = (FrameLayout) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.BLACK, ((ColorDrawable) splash.getBackground()).getColor());
        assertSame(icon, ((ImageView) splash.getChildAt(0)).getDrawable());
        assertEquals(Color.WHITE, ((ColorDrawable) splash.getChildAt(0).getBackground()).getColor());
        assertSame(branding, splash.getChildAt(1).getBackground());

        shadowOf(Looper.getMainLooper()).idle();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(main, launched.getComponent());
        assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void splashWithoutPackageFinishesAtOnce() {
        Intent blank = new Intent(app, MundoSplashLauncher.class).putExtra("mundo_base_string", "  ");
        assertTrue(Robolectric.buildActivity(MundoSplashLauncher.class, blank).create().get().isFinishing());
        Intent missing = new Intent(app, MundoSplashLauncher.class);
        assertTrue(Robolectric.buildActivity(MundoSplashLauncher.class, missing).create().get().isFinishing());
    }

    @Test
    public void receiverHandsOnTheWrappedBroadcastOnly() {
        List<String> received = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("com.example.PING"), Context.RECEIVER_NOT_EXPORTED);

        app.sendBroadcast(new Intent(app, MundoReceiver.class)
                .putExtra(Intent.EXTRA_INTENT, new Intent("com.example.PING")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("com.example.PING"), received);

        app.sendBroadcast(new Intent(app, MundoReceiver.class).setAction("com.example.PING.UNWRAPPED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    @Test
    public void serviceConnectionReceivesTheBinderThroughTheCallback() throws Exception {
        List<IBinder> connected = new ArrayList<>();
        ServiceConnection listener = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                connected.add(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        IServiceConnection callback = IServiceConnection.Stub.asInterface(new MundoServiceConnection(listener).asBinder());
        ComponentName name = new ComponentName("com.example.guest", "com.example.guest.Service");
        Binder service = new Binder();
        callback.connected(name, service, false);
        assertEquals(List.of(service), connected);

        callback.connected(name, null, false);
        IServiceConnection.Stub.asInterface(new MundoServiceConnection(null).asBinder()).connected(name, service, false);
        assertEquals(1, connected.size());
        assertFalse(connected.contains(null));
    }
}
