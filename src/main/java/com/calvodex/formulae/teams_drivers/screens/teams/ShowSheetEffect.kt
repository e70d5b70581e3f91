package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.material.j
import androidx.compose.material.j3

internal suspend fun ShowSheetEffect(sheetState: j3) {
    sheetState.j()
}
