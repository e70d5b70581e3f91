/*
 * Draws a yellow text overlay showing the story pager's transition flag and the active story and
 * page, first by shortened id and then by position. The constructor subscribes to three flows in
 * the given lifecycle scope and only invalidates on each emission. draw reads each flow's current
 * value itself, so the overlay shows the values at draw time rather than the emitted ones.
 */
package com.torsano.debugtools

import android.graphics.Canvas
import android.graphics.Color

import androidx.lifecycle.LifecycleCoroutineScope

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.pager.StoryPagerViewModel

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class StoriesInfoDrawable(
    private val pagerViewModel: StoryPagerViewModel,
    lifecycleScope: LifecycleCoroutineScope,
) : TextOverlayDrawable() {
    override val primaryRatio: Float = 0.02f

    override val secondaryRatio: Float = 0.50f

    private val stateHolder = pagerViewModel.storiesData

    init {
        this.textPaint.color = Color.YELLOW
        this.textColor = Color.YELLOW
        // Collection runs in lifecycleScope, so redraw requests stop once that scope is cancelled.
        stateHolder
            .activeStory
            .onEach { invalidateSelf() }
            .launchIn(lifecycleScope)
        stateHolder
            .sharedActivePageFlow
            .onEach { invalidateSelf() }
            .launchIn(lifecycleScope)
        pagerViewModel
            .transitionActive
            .onEach { invalidateSelf() }
            .launchIn(lifecycleScope)
    }

    override fun draw(canvas: Canvas) {
        textY = primaryPx

        // Read on every draw rather than taken from the emission that triggered the redraw.
        drawLabel(canvas, "Transition  ${pagerViewModel.transitionActive.value} ")

        drawLabel(
            canvas,
            buildString {
                append("Current ids ")
                // take(6) shortens an id such as "abcdef123" to "abcdef"; a missing story or page
                // is appended as the text "null".
                append(stateHolder.activeStory.value?.id?.take(6))
                append("/")
                append(stateHolder.sharedActivePageFlow.value?.id?.take(6))
            }
        )

        // The index line reads the current story and page again here and uses them for its
        // lookups.
        val activeStory: Story? = stateHolder.activeStory.value
        val activePage: Page? = stateHolder.sharedActivePageFlow.value
        drawLabel(
            canvas,
            buildString {
                append("Current idx ")
                // The position and page index are looked up only when a story or page is present;
                // otherwise the line shows "null".
                append(activeStory?.let { stateHolder.getPosition(it) })
                append("/")
                append(activePage?.let { stateHolder.getPageIndex(it) })
            }
        )
    }
}
