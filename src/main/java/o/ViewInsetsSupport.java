package o;

import android.view.View;

public final class ViewInsetsSupport {
    private ViewInsetsSupport() {
    }

    /** Installs listener as the view's window insets listener; null removes it. */
    public static void setOnApplyWindowInsetsListener(View view, InsetsListener listener) {
        if (listener == null) {
            ViewSupport.viewMap.remove(view);
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        ViewSupport.viewMap.put(view, listener);
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, new WindowInsetsData(insets)).toWindowInsets(insets));
    }
}
