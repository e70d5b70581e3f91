/*
 * Replays DriverDetailsSheetContent with the captured screen state and handler as a (Composer,
 * Int) callback, passing on the captured flags with their lowest bit set.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.runtime.Composer

class DriverScreenRecomposer(
    private val state: DriverDetailsScreenState,
    private val onEvent: (DriverDetailsEvent) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        DriverDetailsSheetContent(state, onEvent, composer, changedFlags or 1)
    }
}
