package com.calvodex.formulae.main

import com.calvodex.formulae.drivers_radio.navigation.DriversRadioModalDestination
import kotlinx.coroutines.CoroutineScope

class MainEffectHandler(private val activity: MainActivity) :
    (CoroutineScope, SsoIdentityAction) -> Unit {
    /**
     * The when must cover both SsoIdentityAction cases; adding a case makes this fail to compile
     * until it is handled.
     */
    override fun invoke(scope: CoroutineScope, event: SsoIdentityAction) {
        when (event) {
            is SsoIdentityAction.SetSsoIdentity -> {
                activity.analyticsProvider.registerSsoIdentity(
                    event.userSsoTokenId, event.ssoProviderName
                )
            }

            SsoIdentityAction.ClearSsoIdentity -> {
                // Clearing the identity never touches analyticsProvider. It only opens
                // DriversRadioModalDestination with 0.
                activity.navigator.navigate(DriversRadioModalDestination(0))
            }
        }
    }
}
