/*
 * Persists map filter selections in a local Paper book, one entry per filter under the key its
 * getKey returns, so updating the same filter overwrites its earlier entry.
 */
package com.calvodex.data.repositories

import com.calvodex.domain.repositories.MapFiltersRepository
import com.calvodex.domain.usecases.FilterPersistence
import com.pacoworks.rxpaper2.RxPaperBook
import io.reactivex.Completable
import io.reactivex.Single

class MapFiltersRepositoryImpl: MapFiltersRepository {

    companion object {
        const val BOOK = "map_filters"
    }

    override fun clearFilters(): Completable {
        // destroy removes the whole book, dropping every stored filter at once.
        return RxPaperBook.with(MapFiltersRepositoryImpl.BOOK).destroy()
    }

    override fun getMapFilters(): Single<List<FilterPersistence>> {
        // Loads each stored filter by key and collects them into one list; an empty book yields an
        // empty list.
        return RxPaperBook.with(MapFiltersRepositoryImpl.BOOK).keys().flatMapPublisher { keys ->
            Single.merge(keys.map { key ->
                RxPaperBook.with(MapFiltersRepositoryImpl.BOOK).read<FilterPersistence>(key)
            })
        }.toList()
    }

    override fun updateFilter(filterPersistence: FilterPersistence): Completable {
        return RxPaperBook.with(MapFiltersRepositoryImpl.BOOK).write(filterPersistence.getKey(), filterPersistence)
    }
}
