package o;

import android.os.Build;
import android.view.View;
import android.view.Window;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CoreUtils {
    private CoreUtils() {
    }

    /** Equality that lets null equal null. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** With false, the window's content is laid out behind the system bars. */
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
            return;
        }
        View decor = window.getDecorView();
        int behind = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(decorFitsSystemWindows ? flags & ~behind : flags | behind);
    }

    /** Splits a path into its root (empty for a relative path) and its name segments. */
    public static PathComponents pathComponents(File file) {
        String path = file.getPath();
        String root = path.startsWith(File.separator) ? File.separator : "";
        List<File> segments = new ArrayList<>();
        for (String name : path.substring(root.length()).split(java.util.regex.Pattern.quote(File.separator))) {
            if (!name.isEmpty()) segments.add(new File(name));
        }
        return new PathComponents(new File(root), segments);
    }
}
