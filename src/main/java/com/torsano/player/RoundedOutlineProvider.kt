/*
 * Clips a view to a rounded rectangle covering its full bounds. The radius comes from the
 * constructor, or from a dimension resource when that is null.
 */
package com.torsano.player

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.calvodex.formulae.R

internal class RoundedOutlineProvider(private val cornerRadius: Float?) : ViewOutlineProvider() {
    override fun getOutline(
        view: View,
        outline: Outline,
    ) {
        // The resource is read on each outline request.
        val actualCornerRadius = cornerRadius ?: view.resources.getDimension(R.dimen.storyteller_storyFragment_cardView_cornerRadius)

        outline.setRoundRect(
            0,
            0,
            view.width,
            view.height,
            actualCornerRadius,
        )
    }
}
