/*
 * Declares stored map filters: read them all, update one, or clear them, with each write a
 * Completable.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.usecases.FilterPersistence
import io.reactivex.Completable
import io.reactivex.Single

interface MapFiltersRepository {
    fun clearFilters(): Completable

    fun getMapFilters(): Single<List<FilterPersistence>>

    fun updateFilter(filterPersistence: FilterPersistence): Completable
}
