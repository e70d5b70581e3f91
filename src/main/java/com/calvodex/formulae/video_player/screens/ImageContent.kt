/*
 * Composable that draws the close icon selected by the state's displayMode, tinted white.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.calvodex.formulae.common_resources.theme.AppColors

internal class ImageContent(
    private val state: FullScreenVideoPlayerScreenState
) {
    @Composable
    operator fun invoke() {
        // getCloseIconRes supplies the drawable for the current ExitFullScreenControlIcon variant;
        // a null contentDescription marks the icon as decorative for screen readers.
        Icon(
            painter = painterResource(state.displayMode.getCloseIconRes()),
            contentDescription = null,
            tint = AppColors.White
        )
    }
}
