/*
 * A composable lambda that renders BottomSheetContent with the stored state and onEvent, passing
 * the stored flags with the low bit set and ignoring the changed value it receives.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.runtime.Composer

internal class TeamDetailsFooterContent(
    private val state: TeamDetailsScreenState,
    private val onEvent: (TeamsEvent) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        BottomSheetContent(
            state = state,
            onEvent = onEvent,
            composer = composer,
            changed = flags or 1
        )
    }
}
