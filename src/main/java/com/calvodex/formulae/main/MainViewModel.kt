/*
 * Runs the main screen's startup work and keeps its live hub bar and permission dialogs in step
 * with the user's choices. The constructor registers the view model as a lifecycle observer, loads
 * login state, user id, access token and the live hub bar in parallel on the IO dispatcher, and
 * initialises Storyteller. On resume it starts periodic reloading of the bar through the auto
 * puller, but only after that first load has finished; on pause it cancels it. The handled actions
 * record notification and analytics consent and decide which dialog the screen shows next.
 */
package com.calvodex.formulae.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.utils.autopulling.AutoPuller
import com.calvodex.formulae.common.utils.autopulling.AutoPullingHandlerImpl
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.repository.EnvironmentStore
import com.calvodex.formulae.live_hub_domain.usecase.GetLiveHubGlobalBarUseCase
import com.calvodex.formulae.local_user_domain.usecase.LocalUserUseCases
import com.calvodex.formulae.local_user_domain.usecase.subscribeFdpTopics
import com.calvodex.formulae.push_notifications_domain.entity.NotificationPreferences
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.sso_domain.usecase.GetAccessTokenUseCase
import com.calvodex.formulae.sso_domain.usecase.GetUserIdUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.storyteller_data.LogErrorAction
import com.calvodex.formulae.storyteller_data.LogSuccessAction
import com.pl.library.fdp.core.events.FdpEventTracker
import com.pl.library.fdp.core.notifications.FdpNotificationsConsentManager
import com.torsano.Storyteller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

internal class MainViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val localUserUseCase: LocalUserUseCases,
    private val getLiveHubGlobalBarUseCase: GetLiveHubGlobalBarUseCase,
    private val remoteConfigUseCase: ChampionshipIdUseCase,
    lifecycleOwner: LifecycleOwner,
    private val autoPuller: AutoPullingHandlerImpl,
    private val fdpNotificationsConsentManager: FdpNotificationsConsentManager,
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
    private val fdpEventTracker: FdpEventTracker,
    private val getSsoProviderNameUseCase: GetUserIdUseCase,
    private val getSSOAuth0TokenUserIdUseCase: GetAccessTokenUseCase,
    private val analyticsTracker: AnalyticsTracker,
    environmentRepo: EnvironmentStore,
) : BaseViewModel<MainScreenState, MainAction, SsoIdentityAction>(), AutoPuller, LifecycleEventObserver {

    /**
     * Kept as a field so stopObserving can later remove the observer that init adds.
     */
    private val lifecycleOwner: LifecycleOwner = lifecycleOwner
    /**
     * Starts true and is set to false only once the first combined load finishes, which is what
     * unlocks auto pulling in onStateChanged.
     */
    private val screenVisibleState = MutableStateFlow(true)

    init {
        lifecycleOwner.lifecycle.addObserver(this)

        // combine only calls its transform after each of the four single-value flows has emitted,
        // so the flag flips once, after all four calls return. Their results are dropped; only
        // loadLiveHubBar's state update matters here.
        combine(
            flow { emit(isUserAuthorizedUseCase.isLoggedIn()) },
            flow { emit(getSsoProviderNameUseCase()) },
            flow { emit(getSSOAuth0TokenUserIdUseCase()) },
            flow { emit(loadLiveHubBar()) },
        ) { _, _, _, _ ->
            screenVisibleState.value = false
        }.flowOn(dispatcherProvider.io()).launchIn(viewModelScope)

        // The first two environments share one Storyteller key, the third uses another
        val storytellerApiKey = when (environmentRepo.get().ordinal) {
            // Any ordinal above 2, for example 3, reaches the else branch and throws from the
            // constructor.
            0, 1 -> "STORYTELLER_API_KEY_1"
            2 -> "STORYTELLER_API_KEY_2"
            else -> throw NoWhenBranchMatchedException()
        }
        Storyteller.initialize(
            apiKey = storytellerApiKey,
            onSuccess = LogSuccessAction,
            onFailure = LogErrorAction
        )
    }

    /**
     * Fetches the championship id first because the bar request needs it. Any result other than
     * Success stores null, so a failed refresh clears a bar that was shown before.
     */
    private suspend fun loadLiveHubBar() {
        val championshipId = remoteConfigUseCase.getChampionshipId()
        val data = getLiveHubGlobalBarUseCase(championshipId)
        setScreenState { currentState.copy(globalBarData = (data as? Result.Success)?.data) }
    }

    /**
     * Delegates to the shared auto puller; delay and interval fall back to the defaults declared
     * by AutoPuller when callers omit them, as onStateChanged does.
     */
    override fun pull(delay: Long, interval: Long, scope: CoroutineScope, block: suspend () -> Unit) {
        autoPuller.pull(delay, interval, scope, block)
    }

    /**
     * Undoes the registration made in init and stops any running pull; nothing in this class calls
     * it, so the owner of the view model must.
     */
    fun stopObserving() {
        lifecycleOwner.lifecycle.removeObserver(this)
        autoPuller.cancelPulling()
    }

    /**
     * Pulling is limited to resumed periods: each ON_RESUME after the first load starts a new pull
     * and each ON_PAUSE cancels it.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME ->
                if (!screenVisibleState.value) {
                    pull(scope = viewModelScope, block = ::loadLiveHubBar)
                }
            Lifecycle.Event.ON_PAUSE -> autoPuller.cancelPulling()
            else -> Unit
        }
    }

    override fun createInitialState() = MainScreenState()

    override suspend fun handleActions(action: MainAction) {
        when (action) {
            // LoadingAction opts in to notifications and RetryAction opts out; both then
            // resubscribe to topics and close the notification dialog.
            MainAction.LoadingAction -> {
                viewModelScope.launch(dispatcherProvider.io()) {
                    localUserUseCase.pushRegistration.setNotifications(NotificationPreferences(true))
                    fdpNotificationsConsentManager.updateNotificationsConsent(true)
                    localUserUseCase.subscribeFdpTopics()

                    // The analytics dialog opens only if it has not been shown before.
                    val isNeeded = !localUserUseCase.settingsUpdate.isAnalyticsDialogDisplayed()
                    setScreenState { currentState.copy(openNotificationDialog = false, openAnalyticDialog = isNeeded) }
                }
            }
            MainAction.RetryAction -> {
                viewModelScope.launch(dispatcherProvider.io()) {
                    localUserUseCase.pushRegistration.setNotifications(NotificationPreferences(false))
                    fdpNotificationsConsentManager.updateNotificationsConsent(false)
                    localUserUseCase.subscribeFdpTopics()

                    val isNeeded = !localUserUseCase.settingsUpdate.isAnalyticsDialogDisplayed()
                    setScreenState { currentState.copy(openNotificationDialog = false, openAnalyticDialog = isNeeded) }
                }
            }
            is MainAction.AllowAnalytics -> {
                viewModelScope.launch(dispatcherProvider.io()) {
                    analyticsTracker.setAnalyticsEnabled(action.context, true)
                    localUserUseCase.settingsCategory.update(true)
                    localUserUseCase.settingsRead.loadSettings()
                }
                // Runs at once, without waiting for the launched coroutine, so the dialog closes
                // before the settings are saved.
                setScreenState { currentState.copy(openAnalyticDialog = false) }
            }
            is MainAction.SetAnalytics -> {
                // Unlike the other branches this runs in the caller's coroutine and applies the
                // stored default analytics value.
                val analyticsDefaultSettings = localUserUseCase.settingsDefault.getUserSettings()
                analyticsTracker.setAnalyticsEnabled(
                    action.context,
                    analyticsDefaultSettings.analyticsValue
                )
            }
            MainAction.DismissAction -> {
                viewModelScope.launch(dispatcherProvider.io()) { localUserUseCase.settingsRead.loadSettings() }
                setScreenState { currentState.copy(openAnalyticDialog = false) }
            }
            MainAction.ContinueAction, MainAction.SkipAction -> Unit
            // Sent as a one-off effect rather than as screen state, so the view handles it once.
            MainAction.ReloadAction -> setEffect { SsoIdentityAction.ClearSsoIdentity }
        }
    }
}
