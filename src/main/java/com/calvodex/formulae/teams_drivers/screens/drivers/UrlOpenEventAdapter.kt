/*
 * Wraps each URL string it receives in OnOpenSocialUrl and passes it to the handler.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

class UrlOpenEventAdapter(
    private val onEvent: (DriverDetailsEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(url: String) {
        onEvent(DriverDetailsEvent.OnOpenSocialUrl(url))
    }
}
