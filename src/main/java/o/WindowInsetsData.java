package o;

import android.graphics.Insets;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Window insets as the app reads them. The type mask uses the bits of Android's WindowInsets.Type:
 * 1 status bars, 2 navigation bars, 4 caption bar, 128 display cutout, 512 system overlays.
 */
public final class WindowInsetsData {
    /** Insets that were used up; views below them get none. */
    public static final WindowInsetsData CONSUMED = new WindowInsetsData(null);
    /** System bars (status, navigation and caption bars). */
    private static final int SYSTEM_BARS = 7;
    private static final int DISPLAY_CUTOUT = 128;

    public final Impl impl;

    public WindowInsetsData(WindowInsets platformInsets) {
        this.impl = new Impl(platformInsets);
    }

    /** The platform insets to hand back to the view system; consumed ones come back consumed. */
    public final WindowInsets toWindowInsets(WindowInsets original) {
        if (impl.platformInsets != null) return impl.platformInsets;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? WindowInsets.CONSUMED
                : original.consumeSystemWindowInsets();
    }

    public static final class Impl {
        public final WindowInsets platformInsets;

        Impl(WindowInsets platformInsets) {
            this.platformInsets = platformInsets;
        }

        /** The insets of the types in typeMask, each edge the largest of those types. */
        public final InsetEdges getInsets(int typeMask) {
            WindowInsets insets = platformInsets;
            if (insets == null) return InsetEdges.NONE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Insets edges = insets.getInsets(typeMask);
                return new InsetEdges(edges.left, edges.top, edges.right, edges.bottom);
            }
            int left = 0, top = 0, right = 0, bottom = 0;
            if ((typeMask & SYSTEM_BARS) != 0) {
                left = insets.getSystemWindowInsetLeft();
                top = insets.getSystemWindowInsetTop();
                right = insets.getSystemWindowInsetRight();
                bottom = insets.getSystemWindowInsetBottom();
            }
            DisplayCutout cutout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? insets.getDisplayCutout() : null;
            if ((typeMask & DISPLAY_CUTOUT) != 0 && cutout != null) {
                left = Math.max(left, cutout.getSafeInsetLeft());
                top = Math.max(top, cutout.getSafeInsetTop());
                right = Math.max(right, cutout.getSafeInsetRight());
                bottom = Math.max(bottom, cutout.getSafeInsetBottom());
            }
            return new InsetEdges(left, top, right, bottom);
        }
    }
}
