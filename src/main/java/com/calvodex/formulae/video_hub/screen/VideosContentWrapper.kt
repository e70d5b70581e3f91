/*
 * Wraps the state and action callback as a composable lambda that draws the videos through
 * AllVideosList.
 */
package com.calvodex.formulae.video_hub.screen

import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.utils.composableCall

/**
 * Composable lambda that renders [state] via [AllVideosList].
 */
internal class VideosContentWrapper(
    private val state: VideosState,
    private val onAction: (VideoHubAction) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The passed flags are ignored; changed with its lowest bit set is used instead, so 0
        // becomes 1.
        composableCall { AllVideosList(uiModel = state, onAction = onAction) }(composer, changed or 1)
    }
}
