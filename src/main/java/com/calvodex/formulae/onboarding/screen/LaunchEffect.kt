/*
 * Outcomes the launch screen reacts to: an SSO token ID and provider name, either to fill in
 * account details or for a completed login, or no outcome at all.
 */
package com.calvodex.formulae.onboarding.screen

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class LaunchEffect : ViewModelState {
    data class OpenFillAccountFlow(
        val userSSOTokenId: String,
        val ssoProviderName: String
    ) : LaunchEffect()
    data class OnSuccessfulLogin(
        val userSSOTokenId: String,
        val ssoProviderName: String
    ) : LaunchEffect()

    object EffectNone: LaunchEffect()
}
