/*
 * Supplies a composable modifier for the player controls area: a dark blue background and then
 * navigation bar padding, so the colour also fills the padded inset.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common_resources.theme.AppColors

internal val PlayerControlsSlot: @Composable ((Modifier) -> Modifier) = {
    Modifier.background(color = AppColors.DarkBlue)
        .navigationBarsPadding()
}
