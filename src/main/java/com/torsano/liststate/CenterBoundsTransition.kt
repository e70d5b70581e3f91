/*
 * Shrinks or grows the story play card to or from a point during a 200 ms bounds change. For
 * TURNTABLE the end bounds collapse; for FROM_STORIES the start bounds do. Other kinds and other
 * views keep ChangeBounds' normal values.
 */
package com.torsano.liststate

import android.graphics.Rect
import android.transition.ChangeBounds
import android.transition.TransitionValues
import android.view.View
import com.calvodex.formulae.R

internal class CenterBoundsTransition(
    val targetView: View,
    private val kind: Int,
    private val isCenteredProvider: () -> Boolean
) : ChangeBounds() {

    init {
        duration = 200
    }

    override fun captureEndValues(values: TransitionValues?) {
        super.captureEndValues(values)
        val view = values?.view as View
        if (kind != TURNTABLE) return
        if (view.id != R.id.storyteller_storyPager_playcard) return
        var rect = Rect()
        // When centered, the point is the center of targetView's own drawing rect; otherwise it is
        // the center of the captured end bounds.
        if (isCenteredProvider()) {
            targetView.getDrawingRect(rect)
        } else {
            rect = values!!.values["android:changeBounds:bounds"] as Rect
        }
        // Collapse the end bounds to a zero-size rect at the center
        values!!.values["android:changeBounds:bounds"] =
            Rect(
                rect.exactCenterX().toInt(),
                rect.exactCenterY().toInt(),
                rect.exactCenterX().toInt(),
                rect.exactCenterY().toInt()
            )
    }

    override fun captureStartValues(values: TransitionValues?) {
        super.captureStartValues(values)
        val view = values?.view as View
        if (kind != FROM_STORIES) return
        if (view.id != R.id.storyteller_storyPager_playcard) return
        val rect: Rect = values!!.values["android:changeBounds:bounds"] as Rect
        // Collapse the start bounds to a zero-size rect at the center
        values.values["android:changeBounds:bounds"] =
            Rect(
                rect.exactCenterX().toInt(),
                rect.exactCenterY().toInt(),
                rect.exactCenterX().toInt(),
                rect.exactCenterY().toInt()
            )
    }

    companion object {
        const val FROM_STORIES = 1
        const val TURNTABLE = 3
    }
}
