/*
 * Gives code the views of a story page, including its items as StoryItemViews, without tying it to
 * a layout.
 */
package com.torsano.poll2

import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

interface StoryPageViews {
    val context: Context

    val constraintRoot: ConstraintLayout

    val card: CardView

    val title: AppCompatTextView

    val animator: AnimatorSet

    val cardViews: List<CardView>

    /**
     * Entries may be null; check each before use.
     */
    val views: List<View?>

    val items: List<StoryItemViews>

    val caption: AppCompatTextView

    val icon: AppCompatImageView

    val description: AppCompatTextView

}
