/*
 * A no-argument callback that sends TeamsEvent.OnShareClick to onEvent on every call.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

internal class RetryClickAction(
    private val onEvent: (TeamsEvent) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(TeamsEvent.OnShareClick)
}
