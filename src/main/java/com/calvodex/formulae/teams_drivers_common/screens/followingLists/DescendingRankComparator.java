package com.calvodex.formulae.teams_drivers_common.screens.followingLists;

import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts TeamDriverSelectionEntity items by data.getRank(), highest first; other element types
 * throw ClassCastException. compareValues ranks null below any value, so ranks 3, null, 1 end up
 * as 3, 1, null.
 */
public final class DescendingRankComparator<T> implements Comparator {
    // Arguments are swapped so that higher values come first.
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((TeamDriverSelectionEntity)second).data.getRank(), ((TeamDriverSelectionEntity)first).data.getRank());
    }
}
