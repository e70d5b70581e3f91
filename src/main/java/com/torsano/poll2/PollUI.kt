/*
 * Shows a poll's results and animates the chosen answer. vote records a tapped answer in the
 * session tracker and the view model. markAnswers then anchors the result card over the selected
 * card and runs a combined scale, layout and rotation animation. Only for a vote not yet shown
 * does it queue a bounds-then-fade transition on each item, before renderResults writes titles,
 * percentage guidelines, elevations and the vote total. hasVoted, markJob and the three animators
 * persist between calls, and hasVoted turns true only after rendering.
 */
package com.torsano.poll2

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.calvodex.formulae.R
import com.torsano.factory2.ListViewBuilder
import com.torsano.poll.PollAnswer
import com.torsano.stories.StoryEventListener
import com.torsano.ui.pager.pages.PollViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class PollUi(
    host: FrameLayout,
    pollLayout: StoryPageViews,
    pollViewModel: PollViewModel,
    themeHolder: ListViewBuilder,
    pollUiScope: CoroutineScope,
    internal val inMemoryVoteService: StoryEventListener
) : BasePollView(host, pollViewModel, themeHolder, pollUiScope, pollLayout) {

    /**
     * Keeps the selection animation running while active; cancelling it ends and cancels the
     * animator set.
     */
    private var markJob: Job? = null

    private val layoutAnimator: AnimatorSet
    private val scaleAnimator: AnimatorSet
    private val rotationAnimator: ObjectAnimator

    init {
        rootView = (pollLayout).constraintRoot
        // A non-null selected option id counts as already voted, so a selection that exists at
        // construction gets no entrance transition.
        hasVoted = pollViewModel.selectedOptionId.value != null

        // Captured once because the layout's getter inflates a new set on each read, and
        // markAnswers must retarget this same instance.
        layoutAnimator = pollLayout.animator
        scaleAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.storyteller_selection_scale
        ) as AnimatorSet
        rotationAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.storyteller_selection_rotation
        ) as ObjectAnimator
    }

    internal val themeBinder = ThemeAccessor(themeHolder)

    /**
     * Safe to reference the three animators here because Kotlin runs the init block above before
     * this initializer.
     */
    internal val selectionAnimator: AnimatorSet = AnimatorSet().apply {
        play(scaleAnimator).with(layoutAnimator).with(rotationAnimator)
    }

    /**
     * Removes listeners and clickability from every answer card once results are shown.
     */
    private fun clearCardListeners() {
        pollLayout.cardViews.forEach {
            it.setOnClickListener(null)
            it.isClickable = false
        }
    }

    private fun renderResults() {
        val options = pollViewModel.options
        // Computed for the selection shown, so the vote that turned hasSelection true is counted.
        val percentages = pollViewModel.computePercentages(pollViewModel.selectedOptionId.value)

        // zip stops at the shorter list, so options beyond the item count are not shown, and
        // unused items keep their previous text.
        options.zip(pollLayout.items).forEach {

            val option = it.first
            val itemViews = it.second
            itemViews.titleView.text = option.title
        }

        percentages.zip(pollLayout.items).forEach { percentToItem ->
            val percent = percentToItem.first
            val itemViews: StoryItemViews = percentToItem.second
            ConstraintSet().apply {
                clone(itemViews.root)
                // guidePercent takes a fraction, so 40 percent becomes 0.4; guideBegin and
                // guideEnd are reset to -1 so the percentage position takes effect.
                getConstraint(itemViews.guideline.id).layout.guidePercent = percent / 100f
                getConstraint(itemViews.guideline.id).layout.guideBegin = -1
                getConstraint(itemViews.guideline.id).layout.guideEnd = -1
                // 0 is View.VISIBLE.
                getConstraint(itemViews.subtitleView.id).propertySet.visibility = 0
                itemViews.subtitleView.text =
                    context.getString(R.string.storyteller_poll_percent_votes, percent)
                getConstraint(itemViews.titleView.id).layout.horizontalWeight = 0f
            }.applyTo(itemViews.root)
        }



        options.zip(pollLayout.cardViews).forEach {
            val option = it.first
            val card = it.second
            // Only the card whose answer id matches the current selection is raised; all others
            // get the unvoted elevation.
            card.cardElevation =
                if (option.answerId == pollViewModel.selectedOptionId.value) votedElevation
                else unvotedElevation
        }

        clearCardListeners()

        // A selected answer tracked this session adds one to the summed counts: counts 3, 5 and 2
        // give 11 if tracked and 10 if not.
        val isLocalVotePredicted = inMemoryVoteService.isTracked(pollViewModel.selectedOptionId.value)
        val addedLocallyCount = if (isLocalVotePredicted) 1 else 0
        val simulatedVoteCount = pollViewModel.poll.answers.sumOf { it.voteCount }
        val totalVotes = simulatedVoteCount + addedLocallyCount

        // Exactly one of title and caption is visible, chosen by the theme's showVoteCount flag;
        // the theme is built anew on each read.
        pollLayout.title.visibility =
            if (themeHolder.build(context).engagementUnits.poll.showVoteCount) View.VISIBLE
            else View.GONE
        pollLayout.caption.visibility =
            if (themeHolder.build(context).engagementUnits.poll.showVoteCount.not()) View.VISIBLE
            else View.GONE
        pollLayout.description.visibility = View.INVISIBLE

        // totalVotes chooses the plural form and is also the format argument.
        pollLayout.title.text = pollLayout.context.resources.getQuantityString(
            R.plurals.storyteller_poll_label_votes_plural,
            totalVotes,
            totalVotes
        )

        with(pollLayout.card) {
            cardElevation = votedElevation
            visibility = View.VISIBLE
        }

        with(pollLayout.icon) {
            // The icon's background changes only when the theme supplies a border image; otherwise
            // it keeps its current background.
            if (themeHolder.build(this@PollUi.context).engagementUnits.poll.selectedAnswerBorderImage != null) {
                background = themeHolder.build(this@PollUi.context).engagementUnits.poll.selectedAnswerBorderImage
            }
        }
    }

    /**
     * A tap on an answer card: the vote is noted as cast in this session (so the results count it)
     * and recorded by the view model; its selection flow then marks the answers.
     */
    fun vote(answer: PollAnswer) {
        inMemoryVoteService.track(answer.id)
        pollViewModel.vote(answer.id)
    }

    fun markAnswers() {
        // With no selected index, both blocks are skipped, but results still render and hasVoted
        // still becomes true.
        pollViewModel.selectedIndex.value?.let { index ->
            ConstraintSet().apply {
                clone(rootView)
                // The index must fall within cardViews (0 to 3 here), or the lookup throws.
                val anchor = pollLayout.cardViews[index]
                with(pollLayout.card) {
                    // Pinning all four sides to the anchor places the result card exactly over the
                    // chosen answer card.
                    connect(id, ConstraintSet.TOP, anchor.id, ConstraintSet.TOP)
                    connect(id, ConstraintSet.BOTTOM, anchor.id, ConstraintSet.BOTTOM)
                    connect(id, ConstraintSet.LEFT, anchor.id, ConstraintSet.LEFT)
                    connect(id, ConstraintSet.RIGHT, anchor.id, ConstraintSet.RIGHT)
                }
            }.applyTo(rootView)
        }
        pollViewModel.selectedIndex.value?.let { cardIndex ->
            val selectedCard = pollLayout.cardViews[cardIndex]

            scaleAnimator.setTarget(selectedCard)
            layoutAnimator.setTarget(pollLayout.card)
            rotationAnimator.setTarget(pollLayout.icon)

            // Cancels any earlier run so repeated calls never leave two animation coroutines
            // alive.
            markJob?.cancel()

            // Runs the selection animation until the job is cancelled
            markJob = viewCoroutineScope.launch {
                // Never resumed, so the coroutine stays suspended and the animation lives until
                // markJob is cancelled.
                suspendCancellableCoroutine<Unit> { continuation ->
                    selectionAnimator.start()
                    continuation.invokeOnCancellation {
                        // end() first jumps the animators to their final values, so cancellation
                        // leaves the finished state rather than a midway frame.
                        selectionAnimator.end()
                        selectionAnimator.cancel()
                    }
                }
            }

            // For a fresh vote (a selection exists but hasVoted is still false), item transitions
            // are queued; otherwise the job is cancelled at once, leaving the selection in its end
            // state.
            if (pollViewModel.hasSelection.value && !hasVoted) {
                TransitionSet().apply {
                    // Sequential ordering makes the guideline moves from renderResults animate
                    // first, then the newly visible subtitles fade in.
                    ordering = TransitionSet.ORDERING_SEQUENTIAL
                    addTransition(ChangeBounds()).addTransition(Fade(Fade.IN))
                }.let { transition ->

                    pollLayout.items.forEach { itemViews ->
                        TransitionManager.beginDelayedTransition(itemViews.root, transition)
                    }
                }

            } else markJob?.cancel()
        }

        renderResults()

        // Set only after rendering, so the fresh-vote check above saw the previous value.
        hasVoted = true
    }

}
