/*
 * Gives code the views of one story-page item without tying it to a layout.
 */
package com.torsano.poll2

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

interface StoryItemViews {
    val titleView: AppCompatTextView

    val guideline: Guideline

    val container: View

    val subtitleView: AppCompatTextView

    val root: ConstraintLayout

    /**
     * May be null, so callers check before using it.
     */
    val imageView: AppCompatImageView?

}
