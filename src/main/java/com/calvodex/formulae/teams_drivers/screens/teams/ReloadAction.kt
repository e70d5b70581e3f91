/*
 * Adapts a TeamsEvent callback into a no-argument function sending OnBackClick.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

internal class ReloadAction(
    private val onAction: (TeamsEvent) -> Unit
) : () -> Unit {

    override operator fun invoke() = onAction(TeamsEvent.OnBackClick)
}
