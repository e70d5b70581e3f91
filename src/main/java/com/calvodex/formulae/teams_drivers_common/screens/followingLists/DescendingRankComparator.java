package com.calvodex.formulae.teams_drivers_common.screens.followingLists;

import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts TeamDriverSelectionEntity items by data.isFavourite(), favourites first; other element
 * types throw ClassCastException.
 */
public final class DescendingRankComparator<T> implements Comparator {
    // Arguments are swapped so that higher values come first.
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((TeamDriverSelectionEntity)second).getData().isFavourite(), ((TeamDriverSelectionEntity)first).getData().isFavourite());
    }
}
