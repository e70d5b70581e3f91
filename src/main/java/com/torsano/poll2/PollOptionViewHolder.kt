/*
 * Exposes the views of the gradient poll option layout under the StoryItemViews names: image,
 * answer text, percent guideline, progress bar and percent text. Unlike PollResultViewHolder, it
 * supplies a real image view, and each getter reads the binding anew.
 */
package com.torsano.poll2

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.torsano.databinding.PollOptionGradientBinding

internal class PollOptionViewHolder(val binding: PollOptionGradientBinding) : StoryItemViews {

    override val imageView: AppCompatImageView get() = binding.storytellerPollOptionImage
    override val titleView: AppCompatTextView get() = binding.storytellerPollAnswer
    override val guideline: Guideline get() = binding.storytellerPollGuidelinePercent
    override val container: View get() = binding.storytellerPollProgressBar
    override val subtitleView: AppCompatTextView get() = binding.storytellerPollAnswerPercent
    override val root: ConstraintLayout get() = binding.root

}
