/*
 * Decides at start-up which one of three effects the splash screen receives. Three single-value
 * flows (a trigger, the saved onboarding status and a remote version check) are combined, so the
 * mapping runs once, after each has emitted. Before collection, web views, custom tabs and the
 * production web url are set up. The flowOn call moves all of that upstream work onto the IO
 * dispatcher, while effects are set from viewModelScope. Incoming actions are ignored.
 */
package com.calvodex.formulae.screens

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.cms_domain.usecase.SetWebProdUrlUseCase
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.local_user_domain.usecase.LocalUserUseCases
import com.calvodex.formulae.remote_config_domain.usecase.PreviousChampionshipIdUseCase
import com.calvodex.formulae.webview_domain.usecase.WebViewInitUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class SplashScreenViewModel(
    initWebViewsAndCustomTabsUseCase: WebViewInitUseCase,
    localUserUseCase: LocalUserUseCases,
    dispatcherProvider: DispatcherProvider,
    previousChampionshipIdUseCase: PreviousChampionshipIdUseCase,
    setWebProdUrlUseCase: SetWebProdUrlUseCase,
) : BaseViewModel<ScreenBackEvent, ScreenCommand, ScreenEvent2>() {

    init {
        val setup: Flow<Unit> = flow {
            emit(Unit)
        }
        val hasCompletedOnboarding: Flow<Boolean> = flow {
            emit(localUserUseCase.onboardingStatus.getRepository().isOnboardingComplete())
        }
        // 8031920 is this build's version code; a higher remote value forces an update
        val isForceUpdateRequired: Flow<Boolean> = flow {
            // The comparison is strict, so a remote value equal to 8031920 gives false.
            emit(
                8031920 <
                        previousChampionshipIdUseCase.remoteConfigProvider.versionCode
            )
        }

        combine(
            setup,
            hasCompletedOnboarding,
            isForceUpdateRequired
        ) { _, hasCompletedOnboarding, isForceUpdateRequired ->
            when {
                isForceUpdateRequired -> ScreenEvent2.Dismiss.INSTANCE
                !hasCompletedOnboarding -> ScreenEvent2.Retry.INSTANCE
                else -> ScreenEvent2.Refresh.INSTANCE
            }
        }
            .onStart {
                initWebViewsAndCustomTabsUseCase.webViews.initialize()
                initWebViewsAndCustomTabsUseCase.customTabs.initialize()
                setWebProdUrlUseCase.invoke()
            }
            .flowOn(dispatcherProvider.io())
            .onEach { authorizationState -> setEffect { authorizationState } }
            .launchIn(viewModelScope)
    }

    override fun createInitialState(): ScreenBackEvent = ScreenBackEvent.INSTANCE

    /**
     * The model reacts to no actions. Its only output is the effect set in init.
     */
    override suspend fun handleAction(action: ScreenCommand) {}
}
