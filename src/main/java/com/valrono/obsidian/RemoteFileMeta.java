/*
 * Immutable description of a remote file: its total size, whether it accepts range requests, and
 * two optional validator strings. Equality compares all four fields, and the hash mixes them with
 * the usual 31 multiplier, so equal objects always hash alike.
 */
package com.valrono.obsidian;

import o.CoreUtils;

public final class RemoteFileMeta {
    public final long totalBytes;
    public final boolean supportsRanges;
    public final String etag;
    public final String lastModified;

    public RemoteFileMeta(long totalBytes, boolean supportsRanges, String etag, String lastModified) {
        this.totalBytes = totalBytes;
        this.supportsRanges = supportsRanges;
        this.etag = etag;
        this.lastModified = lastModified;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RemoteFileMeta)) return false;
        RemoteFileMeta meta = (RemoteFileMeta) obj;
        if (totalBytes != meta.totalBytes) return false;
        if (supportsRanges != meta.supportsRanges) return false;
        // The two strings go through CoreUtils.areEqual rather than String.equals on a field that
        // may be null.
        if (!CoreUtils.areEqual(etag, meta.etag)) return false;
        if (!CoreUtils.areEqual(lastModified, meta.lastModified)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(totalBytes);
        result = 31 * result + Boolean.hashCode(supportsRanges);
        // A null validator adds 0, so objects with null strings can still be hashed and used as
        // keys.
        result = 31 * result + (etag == null ? 0 : etag.hashCode());
        result = 31 * result + (lastModified == null ? 0 : lastModified.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "RemoteFileMeta(totalBytes=" + totalBytes + ", supportsRanges=" + supportsRanges + ", etag=" + etag + ", lastModified=" + lastModified + ")";
    }
}
