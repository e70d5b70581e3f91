/*
 * Orders FavouriteEntity.Team items by their getTla value in ascending order, using Kotlin's
 * null-aware compareValues.
 */
package com.calvodex.formulae.teams_drivers_domain.usecase;

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DriverStandingComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      // A null tla sorts before any non-null one, and arguments that are not Team fail the cast.
      return ComparisonsKt.compareValues(((FavouriteEntity.Team)a).getTla(), ((FavouriteEntity.Team)b).getTla());
   }
}
