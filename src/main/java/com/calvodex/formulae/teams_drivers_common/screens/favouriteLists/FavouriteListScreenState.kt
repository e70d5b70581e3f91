package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity

/**
 * Represents the UI state for the Favourite List screen.
 *
 * This class is a generic model for any screen that displays a list of favourite items,
 * such as favourite teams or drivers. It holds the current screen's data, loading status,
 * and any potential errors.
 *
 * It also includes helper properties to simplify UI logic related to the presence
 * of selected items.
 *
 * @param T The type of the data entity, which must extend [FavouriteEntity].
 * @property isLoading True if data is currently being loaded, false otherwise.
 * @property error An optional [ErrorType] if an error occurred during data fetching.
 * @property data The list of items to be displayed, each wrapped in a [TeamDriverSelectionEntity].
 * @property saveEnabled True if the save button is enabled, false otherwise.
 */
data class FavouriteListScreenState<T: FavouriteEntity>(
    val isLoading: Boolean = true,
    val error: ErrorType? = null,
    val data: List<TeamDriverSelectionEntity<T>> = emptyList(),
    val saveEnabled: Boolean = false
): ViewModelAction {
    /**
     * Computed once, from data, when the instance is built. Because it is declared in the body, it
     * is left out of equals, hashCode, toString and the copy parameters, and copy recomputes it
     * from the new data. For example, two rows with one selected gives true, and an empty list
     * gives false.
     */
    val hasFavourites: Boolean = data.any { it.selected }
}
