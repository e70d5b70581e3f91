package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.material.i
import androidx.compose.material.j3

/**
 * Runs the suspending [j3.i] transition on the sheet state.
 *
 * @param sheetState The [j3] controlling sheet state
 */
suspend fun SheetHideEffect(sheetState: j3) {
    // May suspend, so this can only be called from a coroutine.
    sheetState.i()
}
