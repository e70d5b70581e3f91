/*
 * Maps the views of a PollBinding onto StoryPageViews. It provides four answer cards, four spacers
 * and four option rows wrapped in PollResultViewHolder, plus a result card, image and texts for
 * the result display.
 */
package com.torsano.poll2

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvodex.formulae.R
import com.torsano.databinding.PollBinding

class SpacedPollLayout(
    private val binding: PollBinding
) : StoryPageViews {

    override val context: Context = binding.root.context

    override val cardViews: List<CardView> by lazy {
        listOf(binding.cardOne, binding.cardTwo, binding.cardThree, binding.cardFour)
    }
    /**
     * A getter, so each read builds a new list holding the same four spacers.
     */
    override val views: List<Space>
        get() = listOf(binding.spaceOne, binding.spaceTwo, binding.spaceThree, binding.spaceFour)

    override val constraintRoot: ConstraintLayout = binding.root
    override val title: AppCompatTextView = binding.labelText
    override val description: AppCompatTextView = binding.questionText
    override val icon: AppCompatImageView = binding.resultImage
    override val card: CardView = binding.cardResult
    override val caption: AppCompatTextView = binding.percentText
    /**
     * Inflates a fresh text scale animator on every read; PollUi reads it once and keeps that
     * instance.
     */
    override val animator: AnimatorSet
        get() = AnimatorInflater.loadAnimator(
            context,
            R.animator.storyteller_selection_scale_text
        ) as AnimatorSet

    /**
     * Built once, on first access; its order must match cardViews, since PollUi pairs them by
     * position.
     */
    override val items: List<StoryItemViews> by lazy {
        listOf(
            binding.optionOne, binding.optionTwo, binding.optionThree, binding.optionFour
        ).map { PollResultViewHolder(it) }
    }
}
