/*
 * Turns the sign-in screen's user actions into one-shot effects. A sign-up click first records an
 * analytics screen, then runs signInUseCase. If that succeeds, it opens the fill-account flow or
 * closes with success, depending on the shouldShowFillAccountUseCase result. Back always closes
 * with result false. Cancel closes with result true only when the user is logged in and no
 * fill-account step is needed. Every effect that carries a token id substitutes an empty string
 * when getSSOAuth0TokenUserIdUseCase returns null.
 */
package com.calvodex.formulae.sso.screen

import android.content.Context
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.sso_domain.usecase.GetAccessTokenUseCase
import com.calvodex.formulae.sso_domain.usecase.GetUserIdUseCase
import com.calvodex.formulae.sso_domain.usecase.IsEmailVerifiedUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.UpdateUserProfileUseCase

class AccountBenefitsViewModel(
    private val signInUseCase: UpdateUserProfileUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val shouldShowFillAccountUseCase: IsEmailVerifiedUseCase,
    private val getSsoProviderNameUseCase: GetUserIdUseCase,
    private val getSSOAuth0TokenUserIdUseCase: GetAccessTokenUseCase,
    private val isUserAuthorizedUseCase: IsLoggedInUseCase
) : BaseViewModel<SignInScreenState, CreateAccountAction, CreateAccountEffect>() {

    /**
     * No action in this class changes the state, so the screen keeps this initial instance and
     * communicates only through effects.
     */
    override fun createInitialState(): SignInScreenState = SignInScreenState.instance

    override suspend fun handleActions(action: CreateAccountAction) {
        when (action) {
            is CreateAccountAction.SignUpClick -> {
                // isSignIn true records EventCode3 and false records EventCode2. Tracking happens
                // before the sign-in call, so it is recorded even when sign-in fails.
                when (action.isSignIn) {
                    true -> analyticsTracker.trackScreen(AnalyticsEvent2.EventCode3)
                    false -> analyticsTracker.trackScreen(AnalyticsEvent2.EventCode2)
                }
                onSignInClicked(action.context, action.isSignIn)
            }

            // Back consults no use case and closes with empty token and provider values.
            CreateAccountAction.BackClick -> setEffect {
                CreateAccountEffect.OnClose(
                    result = false,
                    userSSOTokenId = "",
                    ssoProviderName = ""
                )
            }

            CreateAccountAction.CancelClick -> {
                // When the user is not logged in, Cancel emits no effect, so the screen stays
                // open.
                if (isUserAuthorizedUseCase.isLoggedIn().not()) {
                    return
                }
                val shouldShowFiller = shouldShowFillAccountUseCase()
                // Cancel also does nothing while the fill-account step is still required.
                if (shouldShowFiller) return

                setEffect {
                    CreateAccountEffect.OnClose(
                        result = true,
                        userSSOTokenId = getSSOAuth0TokenUserIdUseCase() ?: "",
                        ssoProviderName = getSsoProviderNameUseCase()
                    )
                }
                return
            }
        }
    }

    private suspend fun onSignInClicked(context: Context, isSignIn: Boolean) {
        val isAuthorized = signInUseCase(context, isSignIn)
        // A false result from signInUseCase emits no effect, and the screen stays where it is.
        if (isAuthorized.not()) return
        val shouldShowFiller = shouldShowFillAccountUseCase()

        // For example, if the user is authorized and shouldShowFiller is true, this opens the
        // fill-account flow. If shouldShowFiller is false, it closes with result true. Both
        // effects carry the same token id and provider name values.
        setEffect {
            if (shouldShowFiller) {
                CreateAccountEffect.OpenFillAccountFlow(
                    userSSOTokenId = getSSOAuth0TokenUserIdUseCase() ?: "",
                    ssoProviderName = getSsoProviderNameUseCase()
                )
            } else {
                CreateAccountEffect.OnClose(
                    result = true,
                    userSSOTokenId = getSSOAuth0TokenUserIdUseCase() ?: "",
                    ssoProviderName = getSsoProviderNameUseCase()
                )
            }
        }
    }
}
