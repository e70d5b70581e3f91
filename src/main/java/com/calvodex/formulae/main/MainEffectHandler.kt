/*
 * Applies SSO identity effects to analytics: a set action registers the user's token id and
 * provider name, and a clear action removes the identity.
 */
package com.calvodex.formulae.main

import kotlinx.coroutines.CoroutineScope

class MainEffectHandler(private val activity: MainActivity) :
    (CoroutineScope, SsoIdentityAction) -> Unit {
    override fun invoke(scope: CoroutineScope, event: SsoIdentityAction) {
        when (event) {
            is SsoIdentityAction.SetSSOIdentity -> {
                activity.analyticsProvider.registerSsoIdentity(
                    event.userSSOTokenId, event.ssoProviderName
                )
            }

            SsoIdentityAction.ClearSsoIdentity -> {
                // Clearing the identity removes it from FDP and Firebase.
                activity.analyticsProvider.fdpEventTracker.removeUserIdentity()
                // Passing null to setUserId clears the user id that Firebase Analytics attaches to
                // later events.
                activity.analyticsProvider.firebaseService.firebaseAnalytics.setUserId(null)
            }
        }
    }
}
