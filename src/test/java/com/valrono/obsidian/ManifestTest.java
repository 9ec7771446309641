package com.valrono.obsidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    private static final String MANIFEST = "top.bienvenido.mundo.manifest.";

    @Test
    public void declaresTheLauncherAndTheContainerComponents() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        Intent launcher = pm.getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ObbFilePickerActivity.class.getName(), launcher.getComponent().getClassName());

        String pkg = context.getPackageName();
        assertNotNull(pm.getActivityInfo(new ComponentName(pkg, MANIFEST + "MundoActivity$Companion$STUB7H"), 0));
        assertNotNull(pm.getActivityInfo(new ComponentName(pkg, MANIFEST + "MundoIntermediary"), 0));
        assertNotNull(pm.getActivityInfo(new ComponentName(pkg, MANIFEST + "MundoSplashLauncher"), 0));
        assertNotNull(pm.getReceiverInfo(new ComponentName(pkg, MANIFEST + "MundoReceiver"), 0));
        assertNotNull(pm.getServiceInfo(new ComponentName(pkg, MANIFEST + "MundoService$Companion$STUB24"), 0));
        ProviderInfo provider = pm.getProviderInfo(new ComponentName(pkg, MANIFEST + "MundoProvider$Companion$STUB3"), 0);
        assertEquals(provider.name, pm.resolveContentProvider(provider.authority, 0).name);
    }
}
