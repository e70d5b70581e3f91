/*
 * Opens a tile by emitting a loading action for it and then selecting its clip without fetching
 * the clips around it.
 */
package com.torsano.ui.list.clips

import android.view.View
import com.torsano.clips3.ClipNotFoundException

internal suspend fun openTileContinuation(
    controller: StorytellerClipsController,
    view: View,
    tileId: String,
    tileIndex: Int
) {

    controller.mutableActions.emit(
        ClipViewState.ItemViewState.ItemLoading(tileIndex, view, tileId)
    )

    // Only a missing clip becomes ItemFailed; any other exception from selection propagates to the
    // caller.
    try {
        controller.selectClipUseCase(
            clipId = tileId,
            shouldFetchAround = false
        )

    } catch (cause: ClipNotFoundException) {
        controller.mutableActions.emit(
            ClipViewState.ItemViewState.ItemFailed(cause)
        )
    }
}
