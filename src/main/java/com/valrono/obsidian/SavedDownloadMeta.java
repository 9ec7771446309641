/*
 * Immutable record of a saved download's total size and its two optional validator strings.
 * Equality and the hash use all three fields; a null string adds 0 to the hash, so null validators
 * are allowed.
 */
package com.valrono.obsidian;

import o.CoreUtils;

public final class SavedDownloadMeta {
    public final long totalBytes;
    public final String etag;
    public final String lastModified;

    public SavedDownloadMeta(long totalBytes, String etag, String lastModified) {
        this.totalBytes = totalBytes;
        this.etag = etag;
        this.lastModified = lastModified;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SavedDownloadMeta)) return false;
        SavedDownloadMeta meta = (SavedDownloadMeta) obj;
        if (totalBytes != meta.totalBytes) return false;
        // The strings are compared through CoreUtils.areEqual, not by calling equals on a field
        // that may be null.
        if (!CoreUtils.areEqual(etag, meta.etag)) return false;
        if (!CoreUtils.areEqual(lastModified, meta.lastModified)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(totalBytes);
        result = 31 * result + (etag == null ? 0 : etag.hashCode());
        result = 31 * result + (lastModified == null ? 0 : lastModified.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "SavedDownloadMeta(totalBytes=" + totalBytes + ", etag=" + etag + ", lastModified=" + lastModified + ")";
    }
}
