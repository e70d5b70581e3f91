package com.calvodex.formulae.teams_drivers.screens.editFollowing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.read
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.teams_drivers.screens.TeamsDriversTab
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks
import com.google.accompanist.pager.PagerState

// The lowered calls (explicit composer and change flags, older parameter names) that the edit
// following screen's restart lambdas make, run through the composables of the screen.

internal fun FollowingListTab(
    tabState: TeamsDriversTab, driverScreenCallbacks: ScreenCallbacks, teamScreenCallbacks: ScreenCallbacks,
    onFavouriteClick: () -> Unit, composer: Composer?, changed: Int,
) = composableCall { FollowingListTab(tabState, driverScreenCallbacks, teamScreenCallbacks, onFavouriteClick) }(composer!!, changed)

internal fun EditFollowingContent(
    modifier: Modifier, state: EditFollowingScreenState, onAction: (EditFollowingAction) -> Unit, pagerState: PagerState,
    driversScreenCallbacks: ScreenCallbacks, teamsScreenCallbacks: ScreenCallbacks, composer: Composer?, changed: Int,
) = composableCall {
    EditFollowingContent(modifier, state, onAction, pagerState, driversScreenCallbacks, teamsScreenCallbacks)
}(composer!!, changed)

/** The lowered call of stringResource(id). */
internal fun stringResource(id: Int, composer: Composer?): String =
    composer!!.read { androidx.compose.ui.res.stringResource(id) }

/** The lowered call of [AppSnackbar] with its message. */
internal fun AppSnackbar(message: String, composer: Composer?) =
    composableCall { com.calvodex.formulae.common.base.components.snackbar.AppSnackbar(message) }(composer!!, 0)
