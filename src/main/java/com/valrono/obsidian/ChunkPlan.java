/*
 * Immutable value for one chunk: its index and a range that includes both start and endInclusive.
 * A plan from 0 to 99 therefore spans 100 positions. Equality and the hash use all three fields,
 * so two plans with the same numbers are interchangeable as map keys.
 */
package com.valrono.obsidian;

public final class ChunkPlan {
    public final int index;
    public final long start;
    /**
     * Included in the range, not one past its end.
     */
    public final long endInclusive;

    public ChunkPlan(int index, long start, long endInclusive) {
        this.index = index;
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChunkPlan)) return false;
        ChunkPlan plan = (ChunkPlan) obj;
        if (index != plan.index) return false;
        if (start != plan.start) return false;
        return endInclusive == plan.endInclusive;
    }

    @Override
    public final int hashCode() {
        int result = index;
        result = 31 * result + Long.hashCode(start);
        result = 31 * result + Long.hashCode(endInclusive);
        return result;
    }

    @Override
    public final String toString() {
        return "ChunkPlan(index=" + index + ", start=" + start + ", endInclusive=" + endInclusive + ")";
    }
}
