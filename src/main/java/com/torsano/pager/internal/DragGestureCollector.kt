/*
 * Turns scroll events into a drag-to-dismiss effect on the story pager. Each downward delta
 * shrinks, moves and fades the page container. The scroll end then either closes the story or
 * animates the container back. State passes between events through the activity's dragStartX and
 * dragEndX.
 */
package com.torsano.pager.internal

import android.graphics.Color
import com.torsano.domain.entities.ClosedReason
import com.torsano.ui.pager.StoryPagerActivity
import kotlin.math.abs

internal class DragGestureCollector(private val activity : StoryPagerActivity) : suspend (ScrollEvent) -> Unit {
    override suspend fun invoke(gestureEvent : ScrollEvent) {
        when (gestureEvent) {
            is ScrollEvent.ScrollDelta -> {
                activity.loggingService.info(
                        activity.javaClass.simpleName + ": onGestureEvent $gestureEvent, distance = ${gestureEvent.distance}",
                        "Storyteller"
                )
                // Only positive distances change the layout; other deltas are just logged.
                if (gestureEvent.distance > 0) {
                    val start = 0.95f
                    // Fraction of the pager height not yet dragged: a 200px drag on a 2000px pager
                    // gives 0.9.
                    val distanceScale = 1 - abs(gestureEvent.distance) / activity.viewPager.height
                    //Cap our min size so the page never scales below 95%
                    val pageScale = if (distanceScale < start) start else distanceScale
                    // The square shrinks faster than the drag: 0.9 gives 0.81, and it falls to 0.4
                    // once the drag passes about 37% of the pager height.
                    val dragX = distanceScale * distanceScale
                    // Above 0.4 the offset is stored, here 0.81 × 200 = 162; past that point the
                    // page stays at the last stored offset instead of following the finger.
                    if (dragX > 0.4f) {
                        activity.dragStartX =
                            dragX * gestureEvent.distance
                    }
                    val translation =
                        if (dragX > 0.4f) dragX * gestureEvent.distance else activity.dragStartX
                    activity.binding.storytellerStoryPagerContainer.y =
                        activity.binding.root.y + translation + activity.binding.root.paddingTop
                    activity.binding.storytellerStoryPagerContainer.pivotY = 0f
                    activity.binding.storytellerStoryPagerContainer.pivotY = 0f
                    activity.binding.storytellerStoryPagerContainer.scaleX = pageScale
                    activity.binding.storytellerStoryPagerContainer.scaleY = pageScale
                    activity.binding.root.setBackgroundColor(Color.BLACK)
                    // The backdrop fades with the drag: 0.9 gives alpha 229.
                    activity.binding.root.background.alpha =
                        (255 * distanceScale).toInt()
                    // Kept for the ScrollEnd branch, which compares it with the activity's
                    // pageScale.
                    activity.dragEndX = distanceScale
                }
            }
            is ScrollEvent.ScrollEnd -> {
                activity.loggingService.info(activity.javaClass.simpleName + ": onGestureEvent $gestureEvent", "Storyteller")
                // Clears the stored offset so the next drag starts from zero.
                activity.dragStartX = 0f
                // A recorded scale above zero and below the activity's pageScale closes the story
                // with the gesture reason; any other value snaps the page back.
                if (activity.dragEndX > 0f && activity.dragEndX < activity.pageScale) {
                    activity.viewModel.close(shouldAnimate = true, ClosedReason.GESTURE)
                } else {
                    val doOnEnd = {}
                    activity.binding.root.setBackgroundColor(Color.BLACK)
                    activity.binding.root.background.alpha = 255
                    activity.binding.storytellerStoryPagerContainer.apply {
                        // Returns the container to its resting top and full size over 100 ms.
                        animate()
                            .y(activity.binding.root.y + activity.binding.root.paddingTop)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setListener(AnimatorEndCallback(doOnEnd))
                            .setDuration(100)
                    }
                }
            }
        }
    }
}
