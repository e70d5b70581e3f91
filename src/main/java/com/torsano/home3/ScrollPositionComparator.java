package com.torsano.home3;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders by descending rounding difference.
 */
public final class ScrollPositionComparator<T> implements Comparator<T> {
    public final int compare(T first, T second) {
        // Second is compared against first to reverse the order, so a difference of 0.5 sorts before 0.2.
        return ComparisonsKt.compareValues(((IndexRoundingHelper)second).getRoundingDiff(), ((IndexRoundingHelper)first).getRoundingDiff());
    }
}
