package o;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PathNormalizer {
    private PathNormalizer() {
    }

    /** Drops "." segments and folds each ".." into the segment before it, where there is one. */
    public static PathComponents normalize(PathComponents components) {
        List<File> segments = new ArrayList<>();
        for (File segment : components.segments) {
            String name = segment.getName();
            if (name.equals(".")) continue;
            int last = segments.size() - 1;
            if (name.equals("..") && last >= 0 && !segments.get(last).getName().equals("..")) {
                segments.remove(last);
            } else {
                segments.add(segment);
            }
        }
        return new PathComponents(components.root, segments);
    }
}
