package o;

import java.io.File;
import java.util.List;

/** A path as its root and the segments below it, one File per name. */
public final class PathComponents {
    public final File root;
    public final List<File> segments;

    public PathComponents(File root, List<File> segments) {
        this.root = root;
        this.segments = segments;
    }
}
