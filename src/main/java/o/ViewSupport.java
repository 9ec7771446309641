package o;

import java.util.WeakHashMap;

public final class ViewSupport {
    /** The insets listener installed on each view, kept only while the view lives. */
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewSupport() {
    }
}
