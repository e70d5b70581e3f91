/*
 * Turns launch-screen actions into one-shot LaunchEffect values sent with setEffect. Skipping
 * marks onboarding complete, and an auth click runs the profile use case for sign-in or sign-up. A
 * back press forwards a user who is already logged in. State stays the single LaunchState object,
 * because no action here replaces it. Onboarding is marked complete before any login effect is
 * emitted.
 */
package com.calvodex.formulae.onboarding.screen

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.local_user_domain.usecase.LocalUserUseCases
import com.calvodex.formulae.sso_domain.usecase.GetAccessTokenUseCase
import com.calvodex.formulae.sso_domain.usecase.GetUserIdUseCase
import com.calvodex.formulae.sso_domain.usecase.IsEmailVerifiedUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.UpdateUserProfileUseCase
import kotlinx.coroutines.launch

/**
 * Field names differ from their types: shouldShowFillAccountUseCase is an IsEmailVerifiedUseCase,
 * and getSSOAuth0TokenUserIdUseCase is a GetAccessTokenUseCase. Read the calls below by type.
 */
class LaunchViewModel(
    private val signInUseCase: UpdateUserProfileUseCase,
    private val localUserUseCase: LocalUserUseCases,
    private val dispatcherProvider: DispatcherProvider,
    private val analytics: AnalyticsTracker,
    private val shouldShowFillAccountUseCase: IsEmailVerifiedUseCase,
    private val getSsoProviderNameUseCase: GetUserIdUseCase,
    private val getSSOAuth0TokenUserIdUseCase: GetAccessTokenUseCase,
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
) : BaseViewModel<LaunchState, LaunchAction, LaunchEffect>() {
    override fun createInitialState(): LaunchState = LaunchState

    override suspend fun handleActions(action: LaunchAction) {
        when (action) {
            // Skip starts its own coroutine on the io dispatcher, so handleActions returns before
            // onboarding is saved. EffectNone is sent only after completeOnboarding finishes.
            LaunchAction.SkipClicked -> viewModelScope.launch(
                dispatcherProvider.io()
            ) {
                localUserUseCase.onboardingStatus.getRepository().completeOnboarding()
                setEffect { LaunchEffect.EffectNone }
            }

            is LaunchAction.AuthClicked -> {
                val isSignIn = action.isSignIn
                // A sign-in click tracks EventCode3 and a sign-up click tracks EventCode2.
                analytics.trackScreen(if (isSignIn) AnalyticsEvent2.EventCode3 else AnalyticsEvent2.EventCode2)
                // Unlike skip, this suspends the action handler until the sign-in attempt returns.
                onSignInClicked(action.contextForSso, isSignIn)
                return
            }

            // An effect is emitted only if the user is logged in and the email check gives
            // anything other than true. In every other case the back press does nothing here.
            LaunchAction.BackPressed -> if (isUserAuthorizedUseCase.isLoggedIn() && shouldShowFillAccountUseCase.invoke() != true) {
                setEffect {
                    LaunchEffect.OnSuccessfulLogin(
                        getSSOAuth0TokenUserIdUseCase.invoke() ?: "",
                        getSsoProviderNameUseCase.invoke()
                    )
                }
                return
            }

            else -> Unit
        }
    }

    /**
     * When the use case reports failure, onboarding stays incomplete and no effect is sent.
     */
    private suspend fun onSignInClicked(contextForSso: Context, isSignIn: Boolean) {
        if (signInUseCase(contextForSso, isSignIn)) {
            localUserUseCase.onboardingStatus.getRepository().completeOnboarding()

            // This check is read once, before the effect block. The user id and provider are read
            // inside the block instead.
            val showFillAccountScreen = shouldShowFillAccountUseCase.invoke()

            setEffect {
                // A null id becomes an empty string, so both effects always get a non-null id.
                val userId = getSSOAuth0TokenUserIdUseCase.invoke() ?: ""
                val providerId = getSsoProviderNameUseCase.invoke()
                // A result of false or null leads to OnSuccessfulLogin, and only true opens the
                // fill-account flow.
                if (showFillAccountScreen != true) {
                    LaunchEffect.OnSuccessfulLogin(userId, providerId)
                } else {
                    LaunchEffect.OpenFillAccountFlow(userId, providerId)
                }
            }
        }
    }
}
