package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.material.j
import androidx.compose.material.j3

/**
 * Runs the suspending [j3.j] transition on the sheet state.
 *
 * @param sheetState The [j3] controlling sheet state
 */
suspend fun SheetShowEffect(sheetState: j3) {
    // May suspend, so this can only be called from a coroutine.
    sheetState.j()
}
