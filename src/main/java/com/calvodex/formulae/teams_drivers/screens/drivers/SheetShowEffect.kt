package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.material.ModalBottomSheetState

/**
 * Runs the suspending [ModalBottomSheetState.show] transition on the sheet state.
 *
 * @param sheetState The [ModalBottomSheetState] controlling sheet state
 */
suspend fun SheetShowEffect(sheetState: ModalBottomSheetState) {
    // May suspend, so this can only be called from a coroutine.
    sheetState.show()
}
