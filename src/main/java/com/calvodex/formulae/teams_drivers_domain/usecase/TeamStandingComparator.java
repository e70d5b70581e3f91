/*
 * Orders FavouriteEntity.Driver items by their getTla value in ascending order, using Kotlin's
 * null-aware compareValues.
 */
package com.calvodex.formulae.teams_drivers_domain.usecase;

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TeamStandingComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      // A null tla sorts before any non-null one, and arguments that are not Driver throw
      // ClassCastException at the cast.
      return ComparisonsKt.compareValues(((FavouriteEntity.Driver)a).getTla(), ((FavouriteEntity.Driver)b).getTla());
   }
}
