package o;

import android.view.View;

public final class ViewInsetsSupport {
    private ViewInsetsSupport() {
    }

    /** Installs listener as the view's window insets listener. */
    public static void setOnApplyWindowInsetsListener(View view, InsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, new WindowInsetsData(insets)).toWindowInsets(insets));
    }
}
