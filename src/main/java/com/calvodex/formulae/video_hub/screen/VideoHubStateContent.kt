/*
 * Chooses between the error message and the video list for the given state and draws the choice
 * inside its own replaceable group, or skips drawing when the composer allows it.
 */
package com.calvodex.formulae.video_hub.screen

import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.utils.composableCall

/**
 * Composable lambda that renders [AllVideosMessage] when [state] has an error,
 * otherwise [AllVideosList].
 */
internal class VideoHubStateContent(
    private val state: VideosState,
    private val onAction: (VideoHubAction) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        var currentComposer = composer
        var currentChanged = flags
        
        // Skips only when flags masked with 0b1011 equal 2 and the composer is skipping; flags 2
        // can skip, while flags 3 masks to 3 and draws.
        if (currentChanged and 0b1011 != 2 || !currentComposer.skipping) {
            if (state.error != null) {
                currentComposer.startReplaceableGroup(-7792929)
                // Child flags come from the stored changed value: changed 1024 shifted right by 6
                // is 16, and masking with 0b01110000 keeps 16.
                composableCall { AllVideosMessage(
                    error = state.error,
                    onAction = onAction,
                ) }(currentComposer,
                    (changed shr 6) and 0b01110000
                )
            } else {
                currentComposer.startReplaceableGroup(-7792841)
                composableCall { AllVideosList(
                    uiModel = state,
                    onAction = onAction,
                ) }(currentComposer,
                    8 or ((changed shr 6) and 0b01110000)
                )
            }
            // Closes whichever group the branch above opened; both branches rely on this one call.
            currentComposer.endReplaceableGroup()
        } else {
            currentComposer.skipToGroupEnd()
        }
    }
}
