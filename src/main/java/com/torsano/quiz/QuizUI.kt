/*
 * Draws one trivia quiz page into existing view bindings: either a final score summary, or a
 * question with up to four answer cards. render reads the view model and restyles every view from
 * the theme on each call, so it can be called again whenever state changes. Either summaryBinding
 * or questionBinding must be assigned before the branch that uses it runs. Once isTimerAllowed
 * turns true, answer clicks are switched off and the chosen and correct cards are tagged and
 * coloured. The first render after that change pops and fades them; later renders set the final
 * colours directly.
 */
package com.torsano.quiz

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import com.calvodex.formulae.R
import com.torsano.core.applyTextCase
import com.torsano.core.applyTypefaceKeepingStyle
import com.torsano.core.dpToPxFloat
import com.torsano.databinding.EngagementBinding
import com.torsano.databinding.QuizOptionBinding
import com.torsano.databinding.QuizQuestionBinding
import com.torsano.domain.entities.quiz.QuizAnswer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.torsano.factory2.ListViewBuilder
import com.torsano.ui.pager.pages.QuizViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * wasLocked starts from the view model's state when the object is built. A question that is
 * already answered at that point is therefore drawn in its final colours without animation.
 */
internal class QuizUI(
    val rootBinding: EngagementBinding,
    internal val quizViewModel: QuizViewModel,
    internal val themeHolder: ListViewBuilder,
    scope: LifecycleCoroutineScope
) {

    /**
     * Groups each answer with the option binding and card at the same index, so the colouring loop
     * can destructure all three together.
     */
    data class AnswerSelection(
        val answer: QuizAnswer,
        val answerBinding: QuizOptionBinding,
        val answerContainer: CardView
    )

    /**
     * Background fades are launched in this scope. Cancelling it ends any running fade, which then
     * jumps straight to its target colour.
     */
    val scope: CoroutineScope = scope

    /**
     * bottomView must be a FrameLayout, or building this object throws ClassCastException.
     */
    val container: FrameLayout = rootBinding.bottomView as FrameLayout
    val context: Context = container.context
    val inflater = LayoutInflater.from(context)

    /**
     * Captured at construction and refreshed on each render. Comparing it with the live flag at
     * render time shows whether the answer arrived since the previous render.
     */
    var wasLocked = quizViewModel.isTimerAllowed
    /**
     * This is one animator shared by every render. setTarget points it at the chosen card before
     * each start.
     */
    val answerAnimator =
        AnimatorInflater.loadAnimator(context, R.animator.storyteller_quiz_answer_popup)

    /**
     * This is assigned from outside. While it is null, clicks on the summary button do nothing.
     */
    var answerState: (() -> Unit)? = null

    /** The summary's share button action (the fragment sets it as answerState). */
    val onCloseClicked: (() -> Unit)? get() = answerState

    /**
     * These are lateinit, so reading one before it is assigned throws. Only the binding for the
     * branch that render takes has to be set.
     */
    lateinit var summaryBinding: EngagementBinding
    lateinit var questionBinding: QuizQuestionBinding

    /**
     * Applies the theme and the current view model state to the views. The view model's isSummary
     * flag decides whether the summary or the question layout is filled.
     */
    fun render() {
        if (quizViewModel.isSummary) {
            summaryBinding.overlayContainer.let {
                (it as CardView).radius = context.dpToPxFloat(resolveTheme().buttons.cornerRadius)
            }
            (summaryBinding.topView as AppCompatTextView).applyTypefaceKeepingStyle(resolveTheme().font)
            (summaryBinding.bottomView as AppCompatTextView).apply {
                applyTypefaceKeepingStyle(resolveTheme().font)
                setBackgroundColor(resolveTheme().buttons.backgroundColor)
                setTextColor(resolveTheme().buttons.textColor)
                applyTextCase(resolveTheme().buttons.textCase)
            }

            // The player overlay is hidden in both branches, so only the quiz content shows.
            rootBinding.overlayContainer.let { it as StyledPlayerView }.visibility = View.GONE
            summaryBinding.topView.let { it as AppCompatTextView }.let { it as TextView }.apply {
                // Fills the score pattern with the correct count and the question count. For
                // example, 3 right out of 5 passes 3 and 5.
                text = this@QuizUI.context.resources.getString(
                    R.string.storyteller_quiz_summary_final_score_pattern,
                    quizViewModel.quizData.countCorrectAnswers(),
                    quizViewModel.questionCount
                )
                setTextColor(resolveTheme().colors.white.primary)
            }
            summaryBinding.bottomView.let { it as AppCompatTextView }.apply {
                setOnClickListener(
                    View.OnClickListener { onCloseClicked?.invoke() }
                )
                // The share button shows only when the theme's showShareButton is true. Otherwise
                // it is GONE and takes no space.
                visibility =
                    if (!resolveTheme().player.showShareButton) {
                        View.GONE
                    } else View.VISIBLE
            }
        } else {
            rootBinding.overlayContainer.let { it as StyledPlayerView }.visibility = View.GONE

            questionBinding.apply {
                footerQuestionCountOf.applyTypefaceKeepingStyle(resolveTheme().font)
                footerQuestionCount.applyTypefaceKeepingStyle(resolveTheme().font)

                footerQuestionCountOf.setTextColor(resolveTheme().colors.white.primary)
                footerQuestionCount.setTextColor(resolveTheme().colors.white.secondary)

                listOf(
                    option1.answer,
                    option2.answer,
                    option3.answer,
                    option4.answer
                ).forEach {
                    it.applyTypefaceKeepingStyle(resolveTheme().font)
                }

                val spacers = listOf(spacer1, spacer2, spacer3, spacer4)
                val answerContainer = listOf(optionContainer1, optionContainer2, optionContainer3, optionContainer4)

                answerContainer.forEach { container ->
                    container.radius = context.dpToPxFloat(resolveTheme().buttons.cornerRadius)
                }

                // Only show as many answer slots as the current question has answers
                val currentAnswerCount = quizViewModel.questionData?.answers?.size ?: 0
                // Each of the four slots is shown only if its index is below the answer count.
                // With 2 answers, slots 0 and 1 show and 2 and 3 are hidden. A null question or
                // answer list counts as 0 and hides all four.
                spacers.forEachIndexed { index, space ->
                    val visible = index < currentAnswerCount
                    space.isVisible = visible
                    answerContainer[index].isVisible = visible
                }

                // zip stops at the shorter list, so only the first four answers are bound. With
                // fewer answers, the unused text views keep their earlier text and listener. Each
                // listener gets this object and its own answer.
                val answered = quizViewModel.isTimerAllowed
                (quizViewModel.answers ?: emptyList()).zip(
                    listOf(
                        option1.answer,
                        option2.answer,
                        option3.answer,
                        option4.answer
                    )
                ) { answer, textView ->
                    if (answered) {
                        textView.setOnClickListener(null)
                        textView.isClickable = false
                    } else {
                        textView.setOnClickListener(
                            QuizAnswerClickListener(
                                this@QuizUI,
                                answer
                            )
                        )
                        textView.isClickable = true
                    }

                    textView.text = answer.answer
                }

                // sortOrder counts from zero and null is treated as 0. For example, sortOrder 2 of
                // 5 questions shows 3 and 5.
                footerQuestionCountOf.text = context.resources.getString(
                    R.string.storyteller_quiz_question_counter_of,
                    ((quizViewModel.quiz.sortOrder ?: 0) + 1),
                    quizViewModel.questionCount
                )

                // Only true on the render where the timer flag has flipped from false to true
                // since the previous render. Later renders set the final colors directly instead of
                // replaying the animations.
                val animate = !wasLocked && quizViewModel.isTimerAllowed
                // This is updated after animate is computed, so the next render sees no change and
                // does not replay the animations.
                wasLocked = quizViewModel.isTimerAllowed

                val answerBindings = listOf(option1, option2, option3, option4)
                val answerViews = listOf(optionContainer1, optionContainer2, optionContainer3, optionContainer4)

                // Every slot is reset to a white background, black text and no tags first. Without
                // this, colours and tags from an earlier question would stay on cards that are now
                // neutral.
                answerBindings.forEach { selection ->
                    selection.textBackground.setBackgroundColor(0xFFFFFFFF.toInt())
                    selection.answer.setTextColor(0xFF000000.toInt())
                    selection.correctTag.isVisible = false
                    selection.incorrectTag.isVisible = false
                }

                if (quizViewModel.isTimerAllowed) {
                    val answerData = quizViewModel.answers ?: emptyList()
                    // The selected answer is the one whose id matches answerIdFlow's value. If
                    // none matches, it falls back to the first incorrect answer. If every answer
                    // is correct and none matches, the !! throws.
                    val selectedAnswer =
                        answerData.find { it.id == quizViewModel.answerIdFlow?.value }
                            ?: answerData.firstOrNull { !it.isCorrect }!!

                    // Indexes into the four option lists, so a fifth answer would throw
                    // IndexOutOfBoundsException.
                    val answerSelectionList = answerData.mapIndexed { index, answer ->
                        AnswerSelection(
                            answer = answer,
                            answerBinding = answerBindings[index],
                            answerContainer = answerViews[index]
                        )
                    }

                    val incorrectColor = resolveTheme().engagementUnits.triviaQuiz.incorrectColor
                    val correctColor = resolveTheme().engagementUnits.triviaQuiz.correctColor

                    // Suppose the user picked B, which is wrong, and C is correct. B gets the
                    // incorrect tag and colour, C gets the correct tag and colour, and A and D
                    // stay white. A correct pick matches only the second branch. Only the selected
                    // card pops.
                    answerSelectionList.forEach { (answer, selection, container) ->
                        if (animate && answer == selectedAnswer) {
                            answerAnimator.setTarget(container)
                            answerAnimator.start()
                        }

                        if (answer == selectedAnswer && !answer.isCorrect) {
                            selection.incorrectTag.isVisible = true
                            selection.answer.setTextColor(resolveTheme().colors.white.primary)
                            if (animate) {
                                scope.launch {
                                    selection.textBackground.animateBackground(incorrectColor)
                                }
                            } else {
                                selection.textBackground.setBackgroundColor(incorrectColor)
                            }
                        }

                        if (answer.isCorrect) {
                            selection.correctTag.isVisible = true
                            selection.answer.setTextColor(resolveTheme().colors.white.primary)
                            if (animate) {
                                scope.launch {
                                    selection.textBackground.animateBackground(correctColor)
                                }
                            } else {
                                selection.textBackground.setBackgroundColor(correctColor)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cross-fades from the current background to a solid colour over 400 ms by swapping in a
     * TransitionDrawable. If the coroutine is cancelled, the background is set to the plain target
     * ColorDrawable, so the view always ends on the final colour.
     */
    suspend fun View.animateBackground(color: Int) =
        suspendCancellableCoroutine<Unit> { continuation ->
            val drawables = arrayOf<Drawable>(background, ColorDrawable(color))
            val transitionDrawable = TransitionDrawable(drawables)
            background = transitionDrawable

            transitionDrawable.startTransition(400)

            continuation.invokeOnCancellation {
                background = drawables[1]
            }
        }

    /**
     * Calls themeHolder.build(context) again on every call, and render calls this many times per
     * pass.
     */
    fun resolveTheme() =
        themeHolder.build(context)
}
