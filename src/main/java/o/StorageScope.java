package o;

import java.io.File;
import java.util.List;

public final class StorageScope {
    private StorageScope() {
    }

    /** True when file is one of the roots' directories or lies below one. */
    public static boolean contains(File file, List<StorageRoot> roots) {
        String path = file.getPath();
        for (StorageRoot root : roots) {
            String rootPath = root.directory.getPath();
            if (path.equals(rootPath) || path.startsWith(rootPath + "/")) return true;
        }
        return false;
    }
}
