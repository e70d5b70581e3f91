package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.material.ModalBottomSheetState

/**
 * Runs the suspending [ModalBottomSheetState.hide] transition on the sheet state.
 *
 * @param sheetState The [ModalBottomSheetState] controlling sheet state
 */
suspend fun SheetHideEffect(sheetState: ModalBottomSheetState) {
    // May suspend, so this can only be called from a coroutine.
    sheetState.hide()
}
