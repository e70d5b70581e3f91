/*
 * Orders DriverEntity objects by last name using Kotlin's compareValues. DriverListMapper sorts
 * its drivers with it, and any other argument type fails the cast.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DriverComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        return ComparisonsKt.compareValues(((DriverEntity) obj1).getLastName(), ((DriverEntity) obj2).getLastName());
    }
}
