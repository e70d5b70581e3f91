/*
 * Defines two screen outcomes, each carrying an SSO token id and a provider name; OnClose also
 * reports a Boolean result.
 */
package com.calvodex.formulae.sso.screen

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class CreateAccountEffect : ViewModelState {
    data class OpenFillAccountFlow(
        val userSSOTokenId: String,
        val ssoProviderName: String
    ) : CreateAccountEffect()
    data class OnClose(
        val result: Boolean,
        val userSSOTokenId: String,
        val ssoProviderName: String
    ) : CreateAccountEffect()
}
