package core;

import android.graphics.drawable.Drawable;

/**
 * An app's splash: its drawable, and optionally a layout triple of branding drawable, background
 * colour and icon background colour. Without the triple the drawable fills the window.
 */
public final class SplashConfig {
    public final Drawable drawable;
    public final ValueTriple<Drawable, Integer, Integer> layout;

    public SplashConfig(Drawable drawable, ValueTriple<Drawable, Integer, Integer> layout) {
        this.drawable = drawable;
        this.layout = layout;
    }
}
