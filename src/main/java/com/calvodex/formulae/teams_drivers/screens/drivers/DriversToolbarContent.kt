/*
 * Builds the driver details toolbar with refresh, share and follow toggles that report through
 * onEvent. The title comes from a string resource, and the back button is enabled only when
 * userHasNoFavourite is true.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calvodex.formulae.common.base.toolbar.navigationToolbarWithToggles
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.R

internal class DriversToolbarContent(
    private val screenState: DriverDetailsScreenState,
    private val onEvent: (DriverDetailsEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        navigationToolbarWithToggles(
            ofResource(R.string.drivers_team_header),
            isBackButtonEnabled = screenState.userHasNoFavourite,
            showToggles = true,
            isLoading = screenState.isToggleLoading,
            isPrimary = screenState.isFavourite,
            onRefreshAction = remember(onEvent) { OnRetryClick(onEvent) },
            onShareAction = remember(onEvent) { OnShareClick(onEvent) },
            onPrimaryAction = FollowToggleHandler(screenState, onEvent)
        )
    }
}
