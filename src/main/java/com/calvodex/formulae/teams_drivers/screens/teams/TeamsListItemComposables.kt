/*
 * Provides the per-row content for a loading teams list, along with a preview of TeamsContent
 * built from a default TeamsListState.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FormulaETheme
import com.calvodex.formulae.teams_drivers_common.components.ShimmerTeamItem

/**
 * The Int row index is ignored, so every placeholder row is the same: a shimmer item followed by a
 * divider.
 */
val itemsContent: @Composable LazyItemScope.(Int) -> Unit = {
    ShimmerTeamItem()
    Divider(color = AppColors.divider)
}

@Composable
private fun TeamsScreenPreviewContent() {
    FormulaETheme(content = {
        TeamsContent(state = TeamsListState()) {}
    })
}
