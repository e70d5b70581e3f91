package com.calvodex.domain.usecases

import gh.q_2
import repositories.MapFiltersRepository

class ManageMapFiltersUseCase(
  private val mapFiltersRepository: MapFiltersRepository,
  private val subscribeOnScheduler: q_2,
  private val observeOnScheduler: q_2
) {

  /**
   * Returns Unit, and both callbacks are empty, so the caller is not told how the update ended.
   */
  fun updateFilter(filterPersistence: FilterPersistence) {
    mapFiltersRepository.updateFilter(filterPersistence)
      .g({ /* on complete */ }, { /* on error */ })
  }
}
