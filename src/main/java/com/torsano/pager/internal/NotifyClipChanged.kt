/*
 * Selects the given clip by id through the use case, and a missing clip only prints a stack trace.
 */
package com.torsano.pager.internal

import com.torsano.clips.Clip
import com.torsano.ui.pager.ClipPagerViewModel
import com.torsano.clips3.ClipNotFoundException

private suspend fun ClipPagerViewModel.notifyClipChanged(clip: Clip) {
    try {
        selectClipUseCase.selectClip(clip.id, true)
    } catch (e: ClipNotFoundException) {
        e.printStackTrace()
    }
}
