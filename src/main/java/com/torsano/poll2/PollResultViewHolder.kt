/*
 * Exposes the plain poll option layout under the StoryItemViews names, so poll page code can fill
 * each option's answer text, percent text, progress bar and guideline.
 */
package com.torsano.poll2

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.torsano.databinding.PollOptionBinding

internal class PollResultViewHolder(val binding: PollOptionBinding) : StoryItemViews {

    /**
     * This layout has no image, so callers must handle a null image view.
     */
    override val imageView: AppCompatImageView? get() = null
    override val titleView: AppCompatTextView get() = binding.storytellerPollAnswer
    override val guideline: Guideline get() = binding.storytellerPollGuidelinePercent
    override val container: View get() = binding.storytellerPollProgressBar
    override val subtitleView: AppCompatTextView get() = binding.storytellerPollAnswerPercent
    override val root: ConstraintLayout get() = binding.root

}
