package o;

import java.io.File;
import java.util.List;

public final class StorageScope {
    private StorageScope() {
    }

    /** True when file is one of the roots' directories or lies below one. */
    public static boolean contains(File file, List<StorageRoot> roots) {
        for (StorageRoot root : roots) {
            if (contains(file, root)) return true;
        }
        return false;
    }

    /** True when file is root's directory or lies below it. */
    public static boolean contains(File file, StorageRoot root) {
        String rootPath = root.directory.getPath();
        return file.getPath().equals(rootPath) || file.getPath().startsWith(rootPath + "/");
    }
}
