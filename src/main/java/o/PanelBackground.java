package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** The picker screen's background: one dark solid colour. */
public final class PanelBackground extends Drawable {
    public static final int COLOR = 0xFF12161C;

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(COLOR);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
