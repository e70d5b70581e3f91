package com.torsano.ui.list.clips

/**
 * Opens a clip via the controller and reports failure as an action.
 */
internal class OpenClipJob(
    private val controller: StorytellerClipsController,
    private val clipId: String?
) {
    suspend operator fun invoke() {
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
