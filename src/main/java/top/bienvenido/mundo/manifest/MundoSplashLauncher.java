package top.bienvenido.mundo.manifest;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import core.DeviceFeatures;
import core.ValueTriple;
import core.SplashConfig;
import core.TextChecks;
import core.LaunchTask;
import core.SplashRegistry;

public final class MundoSplashLauncher extends Activity {
    public static final int DEFAULT_VALUE = 0;

    public final void showSplashScreen(Intent intent) {
        try {
            final String stringExtra = intent.getStringExtra("mundo_base_string");
            if (stringExtra == null || TextChecks.isBlank(stringExtra)) {
                finish();
                return;
            }
            SplashConfig splash = null;
            try {
                splash = SplashRegistry.cache.get(stringExtra.hashCode());
            } catch (Exception unused) {
            }
            if (splash != null) {
                if (DeviceFeatures.supportsDisplayCutout) {
                    getWindow().getAttributes().layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                if (splash.layout == null) {
                    getWindow().getDecorView().setBackground(splash.drawable);
                } else {
                    // 20dp in pixels, the unit for all sizes below
                    int typedValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, getResources().getDisplayMetrics());
                    ValueTriple<Drawable, Integer, Integer> config = splash.layout;
                    FrameLayout frameLayout = new FrameLayout(this);
                    frameLayout.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                    Integer num = config.second;
                    Integer num2 = config.third;
                    ImageView imageView = new ImageView(this);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(14 * typedValue, 14 * typedValue);
                    layoutParams.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(layoutParams);
                    Drawable icon = splash.drawable;
                    imageView.setImageDrawable(icon);
                    if (icon instanceof Animatable) {
                        ((Animatable) icon).start();
                    }
                    if (num2 != null && !num2.equals(num) && num2.intValue() != 0) {
                        imageView.setBackgroundColor(num2.intValue());
                    }
                    frameLayout.addView(imageView);
                    Drawable drawable2 = config.first;
                    if (drawable2 != null) {
                        View view = new View(this);
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(typedValue * 10, typedValue * 4);
                        layoutParams2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        layoutParams2.bottomMargin = typedValue * 3;
                        view.setLayoutParams(layoutParams2);
                        view.setBackground(drawable2);
                        if (DeviceFeatures.supportsOverlappingRendering) {
                            view.forceHasOverlappingRendering(false);
                        }
                        frameLayout.addView(view);
                    }
                    if (num != null) {
                        frameLayout.setBackgroundColor(num.intValue());
                    } else {
                        frameLayout.setBackground(getWindow().getDecorView().getBackground());
                    }
                    setContentView(frameLayout);
                }
            }
            final String stringExtra2 = intent.getStringExtra("mundo_base_bundle");
            getWindow().getDecorView().findViewById(android.R.id.content).post(new LaunchTask(0, stringExtra, stringExtra2));
        } catch (Exception unused2) {
        }
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showSplashScreen(getIntent());
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            finish();
        } else {
            showSplashScreen(intent);
        }
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        finish();
    }
}
