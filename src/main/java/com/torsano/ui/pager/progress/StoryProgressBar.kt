/*
 * Draws one bar segment per page, with fixed spacing between segments. Pages before the current
 * section are fully filled, the current one shows the progress fraction over its track, and later
 * pages show only the track. Segment width is recomputed when pageCount or the view size changes.
 * Changing progress or section triggers a redraw.
 */
package com.torsano.ui.pager.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.calvodex.formulae.R

import kotlin.math.roundToInt

internal class StoryProgressBar(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {
    var pageCount = 0
        set(value) {
            field = value
            // Uses the current width, so a value set before layout is recomputed in onSizeChanged.
            // Example: a width of 300, 3 pages and spacing of 6 give (300 - 12) / 3 = 96.
            segmentWidth = if (pageCount > 0) (width.toFloat() - (pageCount - 1) * segmentSpacing) / pageCount else 0f
        }
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }
    var section = 0
        set(value) {
            field = value
            invalidate()
        }

    private val progressDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.storyteller_bg_story_page_progress)!!
    private val trackDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.storyteller_bg_story_page_progress_track)!!
    private val segmentSpacing =
        resources.getDimensionPixelSize(R.dimen.storyteller_progressIndicator_spacing)
    private var segmentWidth = 0f

    private fun Drawable.setSegmentBounds(
        index: Int,
        progress: Float,
    ) {
        // Example: at index 2 with width 96 and spacing 6, the segment starts at 192 + 12 = 204,
        // and a progress of 0.5 makes it end at 252.
        val segmentStart = index * segmentWidth + (index * segmentSpacing)
        // Progress above 1 is capped, so the fill never extends past its segment.
        val segmentEnd = segmentStart + (segmentWidth * progress.coerceAtMost(1f))
        setBounds(segmentStart.roundToInt(), 0, segmentEnd.roundToInt(), height)
    }

    override fun onDraw(canvas: Canvas) {
        // Draws the finished segments before the current section.
        repeat(section) { index ->
            progressDrawable.setSegmentBounds(index, 1f)
            progressDrawable.draw(canvas)
        }
        // The track is drawn first so the partial fill sits on top of it.
        trackDrawable.setSegmentBounds(section, 1f)
        trackDrawable.draw(canvas)
        progressDrawable.setSegmentBounds(section, progress)
        progressDrawable.draw(canvas)
        // Draws the remaining segments; the count is zero on the last page, so nothing is drawn.
        repeat(pageCount - section - 1) { index ->
            trackDrawable.setSegmentBounds(section + 1 + index, 1f)
            trackDrawable.draw(canvas)
        }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        segmentWidth = if (pageCount > 0) (w.toFloat() - (pageCount - 1) * segmentSpacing) / pageCount else 0f
    }
}
