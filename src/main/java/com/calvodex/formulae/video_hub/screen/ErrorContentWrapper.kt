/*
 * Wraps an error and an action callback as a composable lambda that draws the message through
 * AllVideosMessage.
 */
package com.calvodex.formulae.video_hub.screen

import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.common_domain.ErrorType

/**
 * Composable lambda that renders [error] via [AllVideosMessage].
 */
internal class ErrorContentWrapper(
    private val error: ErrorType,
    private val onAction: (VideoHubAction) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored; the stored changed value is passed with its lowest bit
        // set, so changed 4 becomes 5.
        composableCall { AllVideosMessage(error = error, onAction = onAction) }(composer, changed or 1)
    }
}
