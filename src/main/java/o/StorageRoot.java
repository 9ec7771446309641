package o;

import java.io.File;

/** A mounted shared-storage volume: its canonical directory and the name shown for it. */
public final class StorageRoot {
    public final File directory;
    public final String label;

    public StorageRoot(File directory, String label) {
        this.directory = directory;
        this.label = label;
    }
}
