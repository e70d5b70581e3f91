/*
 * Forwards team and driver pre-selections to a SelectionStore's primary, recent and secondary id
 * slots.
 */
package com.calvodex.formulae.teams_drivers_domain.usecase

import com.calvodex.formulae.teams_drivers_domain.repository.SelectionStore

class PreSelectedTeamDriverPreferencesUseCase(
    val preSelectedTeamDriverPreferencesRepository: SelectionStore
) {

    fun setPreSelectedTeam(id: String?) = preSelectedTeamDriverPreferencesRepository.setPrimaryId(id)

    /**
     * Copies the drivers into a new ArrayList before storing them, and a null list is passed on as
     * null.
     */
    fun setPreSelectedDrivers(drivers: List<String>?) = preSelectedTeamDriverPreferencesRepository.setRecentIds(drivers?.let { ArrayList(it) })
    fun removePreSelectedTeam(id: String?) = preSelectedTeamDriverPreferencesRepository.setSecondaryId(id)
}
