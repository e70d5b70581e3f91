/*
 * Runs a "More" screen whose MoreScreenState holds a login flag, a name value and a
 * favourite/following list, and turns each MoreAction into a one-off MoreEvent effect or a reload
 * of that state. Creating the view model calls loadData right away. loadData reads the use cases
 * on the io dispatcher and writes one new state through viewModelScope. handleAction sends most
 * actions straight to setEffect. The leaderboard, sign-in and logout actions first check login
 * status or a use-case result before they emit an effect or change state.
 */
package com.calvodex.formulae.main.screens.more

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import com.calvodex.formulae.common.utils.StringFormatter
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.sso_domain.usecase.DeleteAccountUseCase
import com.calvodex.formulae.sso_domain.usecase.GetAccessTokenUseCase
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.sso_domain.usecase.GetUserIdUseCase
import com.calvodex.formulae.sso_domain.usecase.IsEmailVerifiedUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.SignOutUseCase
import com.calvodex.formulae.sso_domain.usecase.UpdateUserProfileUseCase
import com.calvodex.formulae.sso_domain.usecase.VerifyEmailUseCase
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteFollowingEntity
import com.calvodex.formulae.teams_drivers_domain.usecase.GetFavFollowingListUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MoreViewModel(
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
    private val signInUseCase: UpdateUserProfileUseCase,
    private val shouldShowFillAccountUseCase: IsEmailVerifiedUseCase,
    internal val linkResolver: ServiceUrls,
    private val getIdTokenUseCase: SignOutUseCase,
    internal val resourceProvider: StringFormatter,
    private val getSsoProviderNameUseCase: GetUserIdUseCase,
    private val getSSOAuth0TokenUserIdUseCase: GetAccessTokenUseCase,
    private val signOutUseCase: DeleteAccountUseCase,
    private val getUserNameUseCase: VerifyEmailUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getLeaderboardUseCase: GetFavFollowingListUseCase,
    private val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<MoreScreenState, MoreAction, MoreEvent>() {

    /**
     * loadData runs during construction, so every injected use case must already be usable here,
     * and the first state arrives asynchronously after the initial one.
     */
    init {
        loadData()
    }

    /**
     * Only the first constructor argument is given, so every other field takes its default until
     * loadData replaces the state.
     */
    override fun createInitialState(): MoreScreenState = MoreScreenState(false)

    override suspend fun handleAction(event: MoreAction) {
        // Actions not matched below fall through to the empty else branch and are ignored.
        when (val action = event as MoreAction) {
            is MoreAction.AuthClicked -> {
                // The isSignIn flag is passed on as withCreateWallet.
                onSignInClicked(action.contextForSso, action.isSignIn)
            }

            MoreAction.DriverRadioClicked -> {
                setEffect { MoreEvent.OpenDriversRadio }
            }

            MoreAction.LeaderboardClicked -> {
                onLeaderboardClick()
            }

            MoreAction.EnvironmentSwitcherClicked -> {
                // Here the effect producer is passed as an object instead of a lambda; the
                // factories built with this receive the view model itself.
                setEffect(DefaultEventProvider)
            }

            is MoreAction.AuthLogoutClicked -> {
                onLogoutClicked(action.contextForSso)
            }

            MoreAction.BackClicked -> {
                loadData()
            }

            MoreAction.PullToRefresh -> {
                // With !!, a null result from the factory throws a NullPointerException inside
                // setEffect and no effect is emitted.
                setEffect { VersionFactory()!! }
            }

            MoreAction.LiveRaceCenterClicked -> {
                setEffect { MoreEvent.OpenLiveHub }
            }

            MoreAction.MyAccountClicked -> {
                setEffect { MoreEvent.OpenMyAccount }
            }

            MoreAction.NoOpAction -> {
                // NoOpAction takes the same login-checked path as LeaderboardClicked.
                onLeaderboardClick()
            }

            MoreAction.PredictorsClicked -> {
                setEffect { MoreEvent.OpenPredictors }
            }

            MoreAction.RefreshClicked -> {
                setEffect(CookiesFactory)
            }

            MoreAction.RulesAndRegulationsClicked -> {
                setEffect { RulesLinkFactory(this)()!! }
            }

            MoreAction.SettingsClicked -> {
                setEffect(TermsFactory)
            }

            MoreAction.SsoTeamsAndDriversClicked -> {
                setEffect { MoreEvent.OpenTeamsAndDrivers }
            }

            MoreAction.SsoWelcomeDetailClicked -> {
                setEffect { MoreEvent.OpenSsoWelcome }
            }

            MoreAction.TicketsClicked -> {
                setEffect(NotificationsFactory(this))
            }

            MoreAction.AboutClicked -> {
                setEffect { FormulaEInfoFactory(this)()!! }
            }

            MoreAction.StoreClicked -> {
                setEffect(CalendarFactory)
            }

            MoreAction.PartnersClicked -> {
                setEffect(EmptyItemFactory)
            }

            MoreAction.WaysToWatchClicked -> {
                setEffect(ProfileHeaderFactory(this))
            }

            MoreAction.ScreenOpened -> {
                loadData()
            }

            is MoreAction.FollowDetailClick -> {
                // The whole action is handed to the factory, so the effect is built from the data
                // the click carries.
                setEffect(MoreItemFromStateFactory(action))
            }

            else -> {}
        }
    }

    // Combines the login state and user name; the favourite/following list is only loaded for a logged-in user.
    private fun loadData() {
        // Each inner flow emits exactly once, so combine produces a single state per call; each
        // call launches a separate collection in viewModelScope.
        combine(
            flow { emit(isUserAuthorizedUseCase.isLoggedIn()) },
            flow { emit(getUserNameUseCase()) }
        ) { isLoggedIn, userName ->
            val leaderboard = if (isLoggedIn) {
                val currentUser = getCurrentUserUseCase()
                val req = FavouriteFollowingEntity(
                    favDriverId = currentUser?.favDriverId,
                    followingDriversIds = currentUser?.followDriverIds,
                    favTeamId = currentUser?.favTeamId,
                    followingTeamsIds = currentUser?.followTeamIds
                )
                getLeaderboardUseCase(req)
            } else emptyList()
            MoreScreenState(
                favFollowingList = leaderboard,
                userName = userName,
                isLoggedIn = isLoggedIn
            )
        }.flowOn(dispatcherProvider.io())
            .onEach { newState -> setScreenState { newState } }
            .launchIn(viewModelScope)
    }

    private suspend fun onLeaderboardClick() {
        // A logged-out user is sent to sign-in, so the token is only requested once login is
        // confirmed.
        val isAuth = isUserAuthorizedUseCase.isLoggedIn()
        if (!isAuth) {
            setEffect { MoreEvent.OpenSignIn }
        } else {
            val token = getIdTokenUseCase()
            setEffect {
                // A null token throws here through !!, and no leaderboard effect is emitted.
                MoreEvent.OnOpenLeaderboard(linkResolver.leaderboardUrl(token!!))
            }
        }
    }

    private suspend fun onLogoutClicked(context: Context) {
        val result = signOutUseCase(context)
        if (result) {
            // The whole state is replaced, so the list and name go back to their defaults and only
            // the login flag is re-read; a false result leaves the state as it was.
            setScreenState {
                MoreScreenState(isLoggedIn = isUserAuthorizedUseCase.isLoggedIn())
            }
        }
    }

    private suspend fun onSignInClicked(context: Context, withCreateWallet: Boolean) {
        // A false result returns before any effect or reload.
        val signInResult = signInUseCase(context, withCreateWallet)
        if (!signInResult) {
            return
        }
        val isAuth = isUserAuthorizedUseCase.isLoggedIn()
        if (isAuth) {
            setEffect {
                // A missing token becomes an empty string, so OnSuccessfulLogin always gets a
                // non-null value.
                val token = getSSOAuth0TokenUserIdUseCase() ?: ""
                val provider = getSsoProviderNameUseCase()
                MoreEvent.OnSuccessfulLogin(token, provider)
            }
        }
        // loadData returns before the new state is set, so the welcome effect below can be emitted
        // before the reloaded state arrives.
        loadData()
        val shouldFill = shouldShowFillAccountUseCase()
        if (shouldFill) {
            setEffect { MoreEvent.OpenSsoWelcome }
        }
    }
}
