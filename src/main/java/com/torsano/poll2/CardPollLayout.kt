/*
 * Maps the views of a StoryListBinding onto the StoryPageViews contract. It provides four answer
 * cards with four matching item rows, plus a separate fifth card, icon and texts that PollUi uses
 * for the result display.
 */
package com.torsano.poll2

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvodex.formulae.R
import com.torsano.databinding.StoryListBinding

class CardPollLayout(
    private val binding: StoryListBinding
) : StoryPageViews {

    override val cardViews: List<CardView> by lazy {
        listOf(binding.firstCard, binding.secondCard, binding.thirdCard, binding.fourthCard)
    }

    /**
     * Empty, because this layout has no spacer views.
     */
    override val views: List<View> = listOf()

    override val context: Context = binding.root.context

    override val constraintRoot: ConstraintLayout = binding.root
    override val title: AppCompatTextView = binding.footerText
    override val description: AppCompatTextView = binding.titleText
    override val icon: AppCompatImageView = binding.iconImage
    override val card: CardView = binding.fifthCard
    override val caption: AppCompatTextView = binding.subtitleText
    /**
     * A getter, so each read inflates a new AnimatorSet; PollUi reads it once at construction and
     * keeps that instance as its animation target.
     */
    override val animator: AnimatorSet
        get() = AnimatorInflater.loadAnimator(
            context,
            R.animator.storyteller_selection_scale_image
        ) as AnimatorSet


    /**
     * Built once, on first access. PollUi pairs options with items and with cardViews by position,
     * so both lists must keep the same first-to-fourth order.
     */
    override val items: List<StoryItemViews> by lazy {
        listOf(
            binding.firstItem,
            binding.secondItem,
            binding.thirdItem,
            binding.fourthItem
        ).map { PollOptionViewHolder(it) }
    }
}
