/*
 * Adapts the poll page binding to the StoryPageViews contract, so shared page code can reach the
 * footer texts, answer cards, selector card and selector background by common names. Each getter
 * reads the binding again on every access. Only the option holders are built once: the two option
 * bindings are each wrapped in a PollResultViewHolder, which exposes no image.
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
import com.torsano.databinding.PollItemBinding

internal class PollItemViewHolder(val binding: PollItemBinding) :
    StoryPageViews {

    override val context: Context get() = binding.root.context
    override val views: List<View?> get() = listOf()

    override val title: AppCompatTextView get() = binding.storytellerPollItemFooterVoteCount
    override val caption: AppCompatTextView get() = binding.storytellerPollItemFooterThanks
    override val description: AppCompatTextView get() = binding.storytellerPollItemFooterSeeResults
    override val card: CardView get() = binding.storytellerPollAnswerSelector

    override val cardViews: List<CardView> get() = listOf(binding.storytellerPollAnswer1Container, binding.storytellerPollAnswer2Container)
    override val icon: AppCompatImageView get() = binding.storytellerPollAnswerSelectorBackground
    override val constraintRoot: ConstraintLayout get() = binding.root
    /**
     * Inflates a fresh AnimatorSet on every read, so each caller gets its own animation instance
     * rather than a shared one.
     */
    override val animator: AnimatorSet
        get() = AnimatorInflater.loadAnimator(
            context,
            R.animator.storyteller_selection_scale_short
        ) as AnimatorSet

    override val items: List<StoryItemViews> by lazy {
        listOf(binding.option1, binding.option2).map { viewHolder ->
            PollResultViewHolder(viewHolder)
        }
    }

}
