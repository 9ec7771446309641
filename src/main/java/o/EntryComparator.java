package o;

import java.util.Comparator;

/**
 * Orders FileEntry items: kind 5 by name ignoring case, kind 6 folders before files, kind 7 by
 * last-modified time, oldest first.
 */
public final class EntryComparator implements Comparator<FileEntry> {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(FileEntry a, FileEntry b) {
        switch (kind) {
            case 5:
                return String.CASE_INSENSITIVE_ORDER.compare(a.file.getName(), b.file.getName());
            case 6:
                return Boolean.compare(b.isDirectory, a.isDirectory);
            case 7:
                return Long.compare(a.lastModified, b.lastModified);
            default:
                return 0;
        }
    }
}
