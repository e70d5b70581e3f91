/*
 * Suspends while the modal bottom sheet animates to its shown state.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.material.ModalBottomSheetState

internal suspend fun ShowSheetEffect(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
