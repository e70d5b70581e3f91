/*
 * Supplies a composable modifier that paints the player top bar area with the app's black colour.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common_resources.theme.AppColors

internal val PlayerTopBarSlot: @Composable ((Modifier) -> Modifier) = {
    Modifier.background(color = AppColors.Black)
}
