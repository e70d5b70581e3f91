package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.material.i
import androidx.compose.material.j3

internal suspend fun HideSheetEffect(sheetState: j3) {
    sheetState.i()
}
