package com.torsano.pager.internal

import com.torsano.clips.Clip

/** Shares the link of a clip together with its 1-based position in the clip list. */
internal class ShareLinkCoroutine(
    private val viewModel: ClipShareViewModel,
    private val story: Clip
) {
    suspend fun run() {
        // The index is 1-based, so the first clip gives 1 and a clip not in the list gives 0.
        viewModel.collectionStore.value.shareLink(
            clip = story,
            clipIndex = viewModel.clipsState.value.indexOf(story) + 1
        )
    }
}
