package o;

import java.io.File;

/** A row of the picker: a folder, or an .obb file with its size; -1 is an unknown size. */
public final class FileEntry {
    public final File file;
    public final boolean isDirectory;
    public final long size;
    public final long lastModified;

    public FileEntry(File file, boolean isDirectory, long size, long lastModified) {
        this.file = file;
        this.isDirectory = isDirectory;
        this.size = size;
        this.lastModified = lastModified;
    }
}
