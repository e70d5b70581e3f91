/*
 * Turns settings screen actions into state updates, effects and background coroutines. When it is
 * constructed, it reads the stored notification preferences and settings once and folds both into
 * the state, clearing isLoading. The two toggle actions launch helper coroutines on the io
 * dispatcher within viewModelScope, so handleAction returns before their work finishes. The
 * remaining actions set state or an effect at once.
 */
package com.calvodex.formulae.settings.screen

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.local_user_domain.usecase.LocalUserUseCases
import com.calvodex.formulae.push_notifications_domain.usecase.NotificationUseCase
import com.pl.library.fdp.core.notifications.FdpNotificationsConsentManager
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * Settings screen view model.
 */
class SettingsViewModel(
    val localUserUseCase: LocalUserUseCases,
    val dispatcherProvider: DispatcherProvider,
    val pushNotificationsUseCase: NotificationUseCase,
    val fdpNotificationsConsentManager: FdpNotificationsConsentManager,
    val analyticsTracker: AnalyticsTracker,
) : BaseViewModel<SettingsState, SettingsAction, SettingsScreenState>() {

    /**
     * Cast view of currentState, read again on every access so it reflects the latest state.
     */
    private val screenState: SettingsState
        get() = currentState as SettingsState

    override fun createInitialState(): SettingsState {
        return SettingsState()
    }

    override suspend fun handleAction(action: SettingsAction) {
        when (val settingsAction = action as SettingsAction) {
            is SettingsAction.GeneralToggle -> {
                // Lazy, so the enabled check runs only when read: with value false the condition
                // short-circuits and never evaluates it.
                val notificationsEnabled by lazy(NotificationsEnabledCheck(this))
                // We only change to "on" if notifications are enabled.
                if (settingsAction.value && notificationsEnabled || !settingsAction.value) {
                    viewModelScope.launch(dispatcherProvider.io()) { ConsentActionCoroutine(this@SettingsViewModel, settingsAction)() }
                } else {
                    // Reached only when value is true and the check returns false; the consent
                    // coroutine is then not launched and this state update is applied instead.
                    setScreenState(LoadingOnStateUpdate(this))
                }
            }
            is SettingsAction.ShareToggle -> {
                viewModelScope.launch(dispatcherProvider.io()) { AnalyticsActionCoroutine(this@SettingsViewModel, settingsAction)() }
            }
            SettingsAction.LogoutClickedAction -> setScreenState(LoadingOffStateUpdate(this))
            SettingsAction.BackPressedAction -> setEffect(HomeRouteProvider)
            SettingsAction.DeleteAccountClickedAction -> {
                setEffect(SettingsRouteProvider)
                setScreenState(ClearLoadingStateUpdate(this))
            }
        }
    }

    /** Gathers the notification and settings preferences into the screen state. */
    init {
        // Each flow emits once, so combine calls its lambda a single time, after both reads
        // finish. flowOn puts the reads and this lambda on the io dispatcher, and launchIn starts
        // collection when the view model is built.
        combine(
            flow { emit(localUserUseCase.pushNotifications.notificationDataStoreRepository.getNotificationPreferences()) },
            flow { emit(localUserUseCase.settingsCategory.settingsDataStoreRepository.getSettings()) }
        ) { notificationPreferences, settingsPreferences ->

            setScreenState { screenState.copy(isLoading = false, notificationPreferences = notificationPreferences, settingsPreferences = settingsPreferences) }

        }.flowOn(dispatcherProvider.io()).launchIn(viewModelScope)
    }
}
