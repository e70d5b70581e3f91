package com.torsano.ui.list.clips

import kotlinx.coroutines.flow.first

/**
 * Opens a clip via the controller and reports failure as an action.
 */
internal class OpenClipJob(
    private val controller: StorytellerClipsController,
    private val clipId: String?
) {
    suspend operator fun invoke() {
        // The actions flow keeps nothing for late subscribers: wait until the controller's combine and the
        // opener's collector (both launched on other threads) listen, or the loading action is lost.
        controller.mutableActions.subscriptionCount.first { it >= 2 }
        // Emitted before opening, so the controller already holds this action when the selected
        // clip changes.
        controller.mutableActions.emit(ClipViewState.ClipLoadState.ClipLoading(clipId))
        try {
            val useCase = controller.openClipByIdUseCase
            // A null clipId opens the first clip.
            if (clipId == null) useCase.openFirstClip()
            else useCase.openClipById(clipId)
        } catch (e: Exception) {
            controller.mutableActions.emit(ClipViewState.ClipLoadState.ClipFailed(e))
        }
    }
}
