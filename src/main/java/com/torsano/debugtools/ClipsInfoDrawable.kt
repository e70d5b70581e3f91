/*
 * Draws a debug overlay with the clip pager's resume state, transition flag, current clip id and
 * position as stacked text lines. Three of the view model's flows are collected in the given
 * scope, and each emission triggers a redraw. The draw pass then reads the current values straight
 * from the view model.
 */
package com.torsano.debugtools

import android.graphics.Canvas
import android.graphics.Color
import androidx.lifecycle.LifecycleCoroutineScope
import com.torsano.ui.pager.ClipPagerViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ClipsInfoDrawable(
        private val pagerViewModel: ClipPagerViewModel,
        scope: LifecycleCoroutineScope
) : TextOverlayDrawable() {

    /**
     * Text starts 80% of the way down the bounds height and 5% in from the left, so the labels sit
     * near the bottom edge.
     */
    override val primaryRatio = .8f
    override val secondaryRatio = .05f

    init {
        textPaint.color = Color.CYAN
        textColor = Color.CYAN
        pagerViewModel.currentClip.onEach { invalidateSelf() }.launchIn(scope)
        pagerViewModel.currentIndex.onEach { invalidateSelf() }.launchIn(scope)
        pagerViewModel.isTransitioning.onEach { invalidateSelf() }.launchIn(scope)
    }

    override fun draw(canvas: Canvas) {
        // The first baseline is reset on every frame, because drawLabel advances textY by one line
        // per call.
        textY = primaryPx
        drawLabel(canvas, "Resumed  ${pagerViewModel.isResumed.value} ")
        drawLabel(canvas, "Transition  ${pagerViewModel.isTransitioning.value} ")
        drawLabel(canvas, "Current id ${pagerViewModel.currentClip.value.id}")
        val clips = pagerViewModel.clips.value
        // The position is shown one-based, so the second of five clips reads 2/5. A clip missing
        // from the list gives an indexOf of -1 and shows as 0/5.
        drawLabel(
                canvas,
                "Current idx ${clips.indexOf(pagerViewModel.currentClip.value) + 1}/${clips.size}"
        )
    }
}
