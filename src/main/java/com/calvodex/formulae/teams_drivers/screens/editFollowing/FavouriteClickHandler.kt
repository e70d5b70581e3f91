/*
 * Handles a favourite click on one tab by reading the current selection from the matching
 * callbacks and sending it as an EditFavouriteClick action. It fetches the selection at click
 * time, not at construction, so the list reflects whatever the provider returns at that moment.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

import com.calvodex.formulae.teams_drivers_common.components.entity.selectedItemsProvider
import com.calvodex.formulae.teams_drivers.screens.TeamsDriversTab
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks

internal class FavouriteClickHandler(
    private val tabState: TeamsDriversTab,
    private val driversScreenCallbacks: ScreenCallbacks,
    private val teamsScreenCallbacks: ScreenCallbacks,
    private val onAction: (EditFollowingAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Only DriversTab uses the drivers callbacks, and every other tab kind falls through to
        // the teams callbacks. isDriverSection below repeats the same type test, so the flag and
        // the list always agree.
        when (tabState) {
            is TeamsDriversTab.DriversTab ->
                driversScreenCallbacks.selectedItemsProvider()
            else -> teamsScreenCallbacks.selectedItemsProvider()
        }.let { preSelectedItems ->
            onAction(
                EditFollowingAction.EditFavouriteClick(
                    isDriverSection = tabState is TeamsDriversTab.DriversTab,
                    preSelectedList = preSelectedItems,
                )
            )
        }
    }
}
