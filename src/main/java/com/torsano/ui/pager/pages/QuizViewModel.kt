/*
 * Drives a quiz page in the story pager: it loads the quiz background bitmap, looks up the shared
 * answer state for this quiz's question, and runs a countdown timer that moves the pager on when
 * it ends. Bitmap readiness and full visibility combine into one flow, which together with the
 * story's resumedState and shareInProgress flags pauses or resumes the timer. When the timer
 * finishes with the question still open, the question is timed out with a wrong answer. Pager
 * visibility resets the timer, answer events extend it, and visibility also reports analytics.
 */
package com.torsano.ui.pager.pages

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.torsano.datasource.QuizData
import com.torsano.datasource.StorytellerDataSource
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.imageloading.IdentityFunction
import com.torsano.imageloading.BitmapLoader.loadBitmap
import com.squareup.picasso.Picasso
import com.torsano.player.Player
import com.torsano.progress.TimedProgress
import com.torsano.component.StoryComponent
import com.torsano.ui.pager.StoryViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class QuizViewModel(
    dataSource: StorytellerDataSource,
    storyViewModel: StoryViewModel,
    storyId: String,
    pageId: String,
    scope: StoryComponent,

    val playbackMode: String,
    private val picasso: Picasso,
    storytellerPlayer: Player
) : BasePageViewModel(
    dataSource, storyViewModel, storyId, pageId, scope, storytellerPlayer
) {
    /**
     * Stays null until loadBackgroundImage assigns the bitmap; readyState is derived from it.
     */
    internal val pageLoadedState = MutableStateFlow<Bitmap?>(null)
    private val timer = TimedProgress(viewModelScope)

    /* True once the background image has been loaded */
    val readyState: StateFlow<Boolean> = pageLoadedState.map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override fun getPagerVisibility() = readyState

    val quiz: Quiz = page.engagementData.quiz
    val isSummary = quiz.isSummary

    /**
     * Only the map reference is read under the quizDataStore lock; the quizId lookup follows it,
     * falling back to QuizData.EMPTY, so questionData and the answer flows below may be null.
     */
    internal val quizData =
        synchronized(quizDataStore) { quizDataStore.quizStateByQuizId }[quiz.quizId]
            ?: QuizData.EMPTY

    internal val questionData = quizData.questions[quiz.questionId]

    val answers = questionData?.answers
    val questionCount = quizData.questions.size
    val answerIdFlow = questionData?.answered
    val answeredFlow = questionData?.timeOut

    val quizEvents = quizData.onAnswerProvided

    /**
     * Starts false (Eagerly with initial false) and is true only while the bitmap is loaded and
     * the page is fully visible.
     */
    private val isFullyLoadedAndVisible = combine(
        readyState,
        isFullyVisible
    ) { isLoaded, isVisible ->
        isLoaded && isVisible
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The timer may run only when the page is loaded and visible, resumedState is false and no
     * share is in progress; a share starting on a visible page turns this false and pauses the
     * timer.
     */
    private val shouldTimerRun = combine(
        isFullyLoadedAndVisible,
        storyViewModel.resumedState,
        storyViewModel.shareInProgress,
    ) { isFullyLoadedAndVisible, restricted, inProgress ->
        isFullyLoadedAndVisible && !restricted && !inProgress
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /* Constructor */
    init {
        // initTimer comes first so the timer has its duration, zero elapsed and onFinished
        // callback before the collectors launched below can resume it.
        initTimer()
        loadBackgroundImage()
        pauseTimerWhenPlaybackNotAllowed()
        loadNullMediaWhenPageReady()
        pauseTimerWhenOutsidePagerBounds()
        addAnalyticsObserver()
        addPersistentStickerListener()
    }

    private fun initTimer() {
        // Page duration is multiplied by 1000, so a duration of 10 becomes 10000.
        timer.duration = page.duration * 1000L
        timer.elapsed = 0L
        timer.setPaused(true)
        // Each finish first emits progress to eventsFlow and throws if tryEmit fails; then a
        // non-summary, unanswered question at progress 0.95 to 1.0 is timed out and the timer
        // advanced by 800, and at progress 1 or more the timer pauses and the pager moves on.
        timer.onFinished = {
            /* Sync elapsed time */
            val sameEvent = storyViewModel.eventsFlow.tryEmit(timer.progress)
            check(sameEvent) { "Check failed. progressUpdateRequests for quiz pageId=$pageId" }

            /* Time out an unanswered question near the end */
            val playbackAllowed = timer.progress in 0.95f..1.0f
            if (playbackAllowed && isSummary == false && isTimerAllowed == false) {
                /* Mark timeout and advance the timer */
                onTimeout()
                timer.advance(800)
            }

            /* Continue to summary when applicable */
            if (timer.progress >= 1f) {
                // Pausing first leaves the timer stopped at full progress when goToNext opens the
                // next page with STORY_AUTO_PLAYBACK.
                timer.setPaused(true)
                pageDataStore.goToNext(OpenedReason.STORY_AUTO_PLAYBACK)
            }
        }
    }

    /**
     * Leaving the pager resets elapsed time to zero so a revisit starts over, except during a
     * share, when elapsed is kept; the timer is paused in both cases.
     */
    private fun pauseTimerWhenOutsidePagerBounds() {
        /* Reset and stop the timer once the page is fully invisible in the pager */
        isFullyInvisibleInPager.onEach {
            if (it) {
                if (storyViewModel.shareInProgress.value == false) {
                    timer.duration = page.duration * 1000L
                    timer.elapsed = 0L
                }
                timer.setPaused(true)
            }
        }.launchIn(viewModelScope)
    }

    private fun loadBackgroundImage() = viewModelScope.launch {
        pageLoadedState.value = loadBitmap(picasso, quiz.background, IdentityFunction.IDENTITY)
    }

    private fun pauseTimerWhenPlaybackNotAllowed() {
        shouldTimerRun.onEach {
            timer.setPaused(!it)
        }.launchIn(viewModelScope)
    }

    /**
     * onEach does not filter the value, so every emission, true or false, calls load(null).
     */
    private fun loadNullMediaWhenPageReady() {
        /* Load empty media for the player to stop all transport services */
        isFullyLoadedAndVisible.onEach { storytellerPlayer.load(null) }.launchIn(viewModelScope)
    }

    /**
     * An answer arriving while the timer is paused adds 2000 to the timer.
     */
    private fun addPersistentStickerListener() {
        quizEvents.onEach {
            /* If the timer is already paused then that means a user is interacting with the quiz */
            /* which means we'll wait extra after the user has finished with the quiz */
            if (timer.isPaused) {
                timer.advance(2000)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Reports the page on each emission where it is fully visible, with the duration in
     * milliseconds and the page URI.
     */
    private fun addAnalyticsObserver() {
        isFullyVisible.onEach {
            if (it) {
                viewerAnalytics.onPageUpdated(
                    page, story, dataSource.categories, mapOf(
                        "duration" to page.duration * 1000L,
                        "url" to page.uri.toString(),
                        "timerFlow" to analyticsTimerFlow,
                    )
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * True once the question has an answer id or has timed out; onFinished skips onTimeout in that
     * case.
     */
    internal val isTimerAllowed: Boolean get() {
        return answerIdFlow?.value != null || answeredFlow?.value == true
    }

    /**
     * Throws IllegalStateException if the quiz id, question id, stored question or a wrong answer
     * is missing; otherwise it marks the timeout before recording the first answer whose isCorrect
     * is false.
     */
    internal fun onTimeout() {
        /* Timeout the current question */
        val quizId = checkNotNull(quiz.quizId) { "timeoutQuestion quiz.quizId is null" }
        val questionId = checkNotNull(quiz.questionId) { "timeoutQuestion quiz.questionId is null" }
        val question = quizDataStore.quizStateByQuizId[quizId]?.questions?.get(questionId)
        checkNotNull(question) { "timeoutQuestion quizData[quizId].questions.get(questionId) is null" }
        question.timeOut.value = true
        /* Answer the current question with the first wrong answer */
        val answer = checkNotNull(question.answers.find { !it.isCorrect })
        quizDataStore.answerQuizQuestion(story, page, quiz, answer.id, playbackMode, dataSource)
    }

    /**
     * Runs on each ON_RESUME of the lifecycle this object observes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onMarkPageAsRead() {
        dataSource.storiesDataModel.markPageAsRead(storyId, pageId)
    }

    /**
     * The signature lacks the Picasso and Player the constructor needs, so an implementation must
     * supply them itself.
     */
    interface Factory {
        fun createQuizViewModel(
            dataSource: StorytellerDataSource,
            storyViewModel: StoryViewModel,
            storyId: String,
            pageId: String,
            playbackMode: String,
            component: StoryComponent,
        ): QuizViewModel
    }

    companion object
}
