/*
 * Passes a map filter change to the filters repository and starts it, ignoring both completion and
 * failure. The caller gets no Disposable and no result.
 */
package com.calvodex.domain.usecases

import io.reactivex.Scheduler
import com.calvodex.domain.repositories.MapFiltersRepository

class ManageMapFiltersUseCase(
  private val mapFiltersRepository: MapFiltersRepository,
  private val subscribeOnScheduler: Scheduler,
  private val observeOnScheduler: Scheduler
) {

  fun updateFilter(filterPersistence: FilterPersistence) {
    mapFiltersRepository.updateFilter(filterPersistence)
      .subscribe({ /* on complete */ }, { /* on error */ })
  }
}
