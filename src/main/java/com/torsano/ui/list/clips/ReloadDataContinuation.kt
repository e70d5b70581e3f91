/*
 * Reloads the controller's clip feed by running its refresh use case.
 */
package com.torsano.ui.list.clips

internal suspend fun reloadDataContinuation(
    controller: StorytellerClipsController
) {
    with(controller) {
        refreshClipFeedUseCase()
    }
}
