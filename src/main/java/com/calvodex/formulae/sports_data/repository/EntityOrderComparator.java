package com.calvodex.formulae.sports_data.repository;

import com.calvodex.formulae.sports_domain.entity.SessionEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Sorts sessions in ascending order of their local date-time.
public final class EntityOrderComparator<T> implements Comparator {
  @Override
  public final int compare(Object t, Object t2) {
    // Casts both to SessionEntity; a null localDateTime sorts first, and a null bundle throws.
    return ComparisonsKt.compareValues(((SessionEntity) t).localDateTimeBundle.localDateTime,
        ((SessionEntity) t2).localDateTimeBundle.localDateTime);
  }
}
