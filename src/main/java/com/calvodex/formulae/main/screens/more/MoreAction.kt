/*
 * Lists the inputs that the More handlers send to onAction, as a sealed ViewModelEvent hierarchy,
 * so a when over it can be exhaustive. Singletons cover plain taps, and data classes carry the id
 * or Context that a handler needs. FollowClickHandler builds FollowDetailClick and
 * MoreClickHandler sends ScreenOpened. Each MoreItem holds one of these as its action, which
 * ItemClickHandler sends on a tap. Every case except NoOpAction is also a ScopedViewModelEvent.
 */
package com.calvodex.formulae.main.screens.more

import android.content.Context
import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

@Suppress("ForbiddenComment")
sealed class MoreAction : ViewModelEvent {
    object PullToRefresh : MoreAction(), ScopedViewModelEvent

    object RefreshClicked : MoreAction(), ScopedViewModelEvent

    object BackClicked : MoreAction(), ScopedViewModelEvent

    object AboutClicked : MoreAction(), ScopedViewModelEvent

    object TicketsClicked : MoreAction(), ScopedViewModelEvent

    object StoreClicked : MoreAction(), ScopedViewModelEvent

    object RulesAndRegulationsClicked : MoreAction(), ScopedViewModelEvent

    object PartnersClicked : MoreAction(), ScopedViewModelEvent

    object WaysToWatchClicked : MoreAction(), ScopedViewModelEvent

    object SettingsClicked : MoreAction(), ScopedViewModelEvent

    object MyAccountClicked : MoreAction(), ScopedViewModelEvent

    object LeaderboardClicked : MoreAction(), ScopedViewModelEvent

    /**
     * FollowClickHandler fills driver from its isDriver argument.
     */
    data class FollowDetailClick(val id: String, val driver: Boolean) : MoreAction(),
        ScopedViewModelEvent

    /**
     * Carries a Context for the sign-in flow, so data class equality compares the Context as well
     * as isSignIn.
     */
    data class AuthClicked(val contextForSso: Context, val isSignIn: Boolean) : MoreAction(),
        ScopedViewModelEvent

    data class AuthLogoutClicked(val contextForSso: Context) : MoreAction(), ScopedViewModelEvent

    object ScreenOpened : MoreAction(), ScopedViewModelEvent

    object EnvironmentSwitcherClicked : MoreAction(), ScopedViewModelEvent
    object SsoWelcomeDetailClicked : MoreAction(), ScopedViewModelEvent
    object SsoTeamsAndDriversClicked : MoreAction(), ScopedViewModelEvent

    object LiveRaceCenterClicked : MoreAction(), ScopedViewModelEvent
    object DriverRadioClicked : MoreAction(), ScopedViewModelEvent
    object PredictorsClicked : MoreAction(), ScopedViewModelEvent

    // Not scoped, unlike the other actions
    object NoOpAction : MoreAction()
}
