package com.torsano.home3;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ScrollOffsetComparator<T> implements Comparator<T> {
    /**
     * Ascending by inputIndex. Both elements must be IndexRoundingHelper, or the cast throws.
     */
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((IndexRoundingHelper)first).getInputIndex(), ((IndexRoundingHelper)second).getInputIndex());
    }
}
