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
            final String packageName = intent.getStringExtra("mundo_base_string");
            if (packageName == null || TextChecks.isBlank(packageName)) {
                finish();
                return;
            }
            SplashConfig splash = null;
            try {
                splash = SplashRegistry.cache.get(packageName.hashCode());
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
                    int unit = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, getResources().getDisplayMetrics());
                    ValueTriple<Drawable, Integer, Integer> config = splash.layout;
                    FrameLayout frameLayout = new FrameLayout(this);
                    frameLayout.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                    Integer backgroundColor = config.second;
                    Integer iconBackgroundColor = config.third;
                    ImageView imageView = new ImageView(this);
                    FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(14 * unit, 14 * unit);
                    iconParams.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(iconParams);
                    Drawable icon = splash.drawable;
                    imageView.setImageDrawable(icon);
                    if (icon instanceof Animatable) {
                        ((Animatable) icon).start();
                    }
                    if (iconBackgroundColor != null && !iconBackgroundColor.equals(backgroundColor)
                            && iconBackgroundColor.intValue() != 0) {
                        imageView.setBackgroundColor(iconBackgroundColor.intValue());
                    }
                    frameLayout.addView(imageView);
                    Drawable branding = config.first;
                    if (branding != null) {
                        View view = new View(this);
                        FrameLayout.LayoutParams brandingParams = new FrameLayout.LayoutParams(unit * 10, unit * 4);
                        brandingParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        brandingParams.bottomMargin = unit * 3;
                        view.setLayoutParams(brandingParams);
                        view.setBackground(branding);
                        if (DeviceFeatures.supportsOverlappingRendering) {
                            view.forceHasOverlappingRendering(false);
                        }
                        frameLayout.addView(view);
                    }
                    if (backgroundColor != null) {
                        frameLayout.setBackgroundColor(backgroundColor.intValue());
                    } else {
                        frameLayout.setBackground(getWindow().getDecorView().getBackground());
                    }
                    setContentView(frameLayout);
                }
            }
            final String userId = intent.getStringExtra("mundo_base_bundle");
            getWindow().getDecorView().findViewById(android.R.id.content).post(new LaunchTask(0, packageName, userId));
        } catch (Exception ignored) {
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
