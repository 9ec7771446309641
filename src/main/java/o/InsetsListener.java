package o;

import android.view.View;

/** Receives a view's window insets and returns what is left of them for its children. */
public interface InsetsListener {
    WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets);
}
