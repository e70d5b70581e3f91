/*
 * States for the welcome flow: an empty one, or a request to continue that carries the SSO token
 * id and the provider name.
 */
package com.calvodex.formulae.sso.screen

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class WelcomeEvent : ViewModelState {
    object NoDataEvent : WelcomeEvent()

    data class OnGoNext(
        val userSSOTokenId: String,
        val ssoProviderName: String,
    ) : WelcomeEvent()
}
