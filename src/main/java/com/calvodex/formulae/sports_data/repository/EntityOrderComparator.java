package com.calvodex.formulae.sports_data.repository;

import com.calvodex.formulae.sports_domain.entity.SessionEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Sorts sessions in ascending order of their local date-time.
public final class EntityOrderComparator<T> implements Comparator {
  @Override
  public final int compare(Object t, Object t2) {
    // Casts both to SessionEntity and compares their local start times.
    return ComparisonsKt.compareValues(((SessionEntity) t).getLocalDateTimeBundle().getStartTime(),
        ((SessionEntity) t2).getLocalDateTimeBundle().getStartTime());
  }
}
