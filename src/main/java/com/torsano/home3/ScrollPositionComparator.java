package com.torsano.home3;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders by descending scroll item position.
 */
public final class ScrollPositionComparator<T> implements Comparator<T> {
    public final int compare(T first, T second) {
        // Second is compared against first to reverse the order, so position 5 sorts before 2.
        return ComparisonsKt.compareValues(((IndexRoundingHelper)second).scrollItemPosition, ((IndexRoundingHelper)first).scrollItemPosition);
    }
}
