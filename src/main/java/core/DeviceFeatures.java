package core;

import android.os.Build;

/**
 * Platform features the components use only where the running Android has them.
 */
public final class DeviceFeatures {
    /** Display-cutout modes exist from API 28. */
    public static final boolean supportsDisplayCutout =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    /** View.forceHasOverlappingRendering exists from API 24. */
    public static final boolean supportsOverlappingRendering =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    private DeviceFeatures() {
    }
}
