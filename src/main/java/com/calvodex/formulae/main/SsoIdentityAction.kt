/*
 * Models SSO identity updates as a sealed ViewModelState: set with a token id and a provider name,
 * or clear.
 */
package com.calvodex.formulae.main

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class SsoIdentityAction : ViewModelState {
    data class SetSSOIdentity(
        val userSSOTokenId: String,
        val ssoProviderName: String
    ) : SsoIdentityAction()

    object ClearSsoIdentity : SsoIdentityAction()
}
