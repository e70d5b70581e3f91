package com.calvodex.formulae.teams_drivers_domain.usecase

import com.calvodex.formulae.teams_drivers_domain.repository.SelectionStore

class PreSelectedTeamDriverPreferencesUseCase(
    val preferencesRepository: SelectionStore
) {

    /**
     * Each method passes its argument, null included, straight to SelectionStore without checks.
     */
    fun setPreSelectedTeam(id: String?) = preferencesRepository.setPrimaryId(id)

    fun setPreSelectedDrivers(drivers: ArrayList<String>?) = preferencesRepository.setRecentIds(drivers)
    fun removePreSelectedTeam(id: String?) = preferencesRepository.setSecondaryId(id)
}
