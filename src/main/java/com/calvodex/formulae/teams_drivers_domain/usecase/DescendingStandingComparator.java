/*
 * Orders FavouriteEntity items so that favourites sort ahead of the rest.
 */
package com.calvodex.formulae.teams_drivers_domain.usecase;

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingStandingComparator<T> implements Comparator {
   /**
    * With a as a favourite and b not, this becomes compareValues(false, true), which is negative,
    * so a sorts first.
    */
   @Override
   public final int compare(Object a, Object b) {
      // Arguments swapped to sort in descending order
      return ComparisonsKt.compareValues(((FavouriteEntity)b).isFavourite(), ((FavouriteEntity)a).isFavourite());
   }
}
