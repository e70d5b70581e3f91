/*
 * Stores the arguments of one FollowingListTab call so a composer can run it later. The caller
 * supplies the click handler rather than it being built here, and the incoming flags are ignored
 * in favour of the stored changed value with bit 0 set.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

import androidx.compose.runtime.Composer
import com.calvodex.formulae.teams_drivers.screens.TeamsDriversTab
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks

internal class EditFollowingTabsContent(
    private val tabState: TeamsDriversTab,
    private val driversCallbacks: ScreenCallbacks,
    private val teamsCallbacks: ScreenCallbacks,
    private val onFavouriteClick: () -> Unit,
    private val changed: Int,
):  (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        flags: Int
    ) {
        // changed or 1 sets bit 0, so 4 becomes 5.
        FollowingListTab(
            tabState = tabState,
            driverScreenCallbacks = driversCallbacks,
            teamScreenCallbacks = teamsCallbacks,
            onFavouriteClick = onFavouriteClick,
            composer = composer,
            changed = changed or 1,
        )
    }
}
