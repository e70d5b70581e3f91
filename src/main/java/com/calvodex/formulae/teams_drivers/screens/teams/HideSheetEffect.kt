/*
 * Suspends while the modal bottom sheet animates to its hidden state.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.material.ModalBottomSheetState

internal suspend fun HideSheetEffect(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
