/*
 * A no-argument callback that sends TeamsEvent.OnRetryClick to onEvent on every call.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

internal class BackClickAction(
    private val onEvent: (TeamsEvent) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(TeamsEvent.OnRetryClick)
}
