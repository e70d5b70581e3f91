/*
 * Holds the state behind a story pager: the sorted story list with read flags, the pager list
 * framed by spacer entries, the active story and a per-story flow of its active page. setStories
 * rebuilds everything from a story list plus restored read pages, poll votes and quiz answers. It
 * builds quiz and poll state first, then the story list, then per-story data through
 * addStoriesData. changeActiveStory and changeActivePage move the selection, and
 * sharedActivePageFlow follows the active story's page flow. Answers and page reads update
 * in-memory state at once, while saving and analytics run in coroutines launched on the supplied
 * scope.
 */
package com.torsano.datasource

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.domain.entities.stories.Story
import com.torsano.factories.PollAnswerUseCases
import com.torsano.factories.QuizAnswerUseCases
import com.torsano.factories.StoryInteractionUseCases
import com.torsano.home3.GetInitialPageUseCase
import com.torsano.home3.StoryReadOrder
import com.torsano.remote.dtos.PageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class StoriesDataModel(
    private val markPageAsReadUseCase: StoryInteractionUseCases,
    internal val getInitialPageUseCase: GetInitialPageUseCase,
    private val orderStoriesInTheListUseCases: StoryReadOrder,
    private val votePollUseCase: PollAnswerUseCases,
    private val voteQuizUseCase: QuizAnswerUseCases,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Starts at DEFAULT_LIST, and both assignments in this class fall back to DEFAULT_LIST when
     * the computed list is empty.
     */
    internal val storyListState = MutableStateFlow<List<StoryAndReadState>>(StoryAndReadState.DEFAULT_LIST)
    /**
     * After setStories this holds the sorted stories with Story.SPACER at each end; id lookups,
     * getPosition and changeActiveStory's check read it.
     */
    internal val pagerStories = MutableStateFlow<List<Story>>(emptyList())

    val isActiveStoryVisible = MutableStateFlow(true)
    internal val activeStory = MutableStateFlow<Story?>(null)

    /**
     * With replay 1 and DROP_OLDEST, tryEmit in changeActivePage cannot fail for lack of room, and
     * only the latest signal is kept.
     */
    private val activePageChanged = MutableSharedFlow<Unit>(1, 1, BufferOverflow.DROP_OLDEST)
    /**
     * Each change of activeStory switches to that story's page flow and drops the previous one; a
     * null story yields null. It is started eagerly, so value is current without collectors. The
     * lookup throws if the story has no entry in storiesDataByStoryId, which changeActiveStory
     * checks before setting the story.
     */
    internal val sharedActivePageFlow = activeStory.flatMapLatest { story ->
        if (story == null) {
            flowOf<Page?>(null)
        } else {
            val storyData = synchronized(this) { storiesDataByStoryId }[story.id]
            checkNotNull(storyData) { "storiesData does not contain storyId=${story.id}" }
            storyData.activePage
        }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /**
     * Emits Unit for each non-null active page of the current story, including the page already
     * current when a new story becomes active, since the switched-to state flow emits its present
     * value.
     */
    private val storyChangeEvents = activeStory.filterNotNull().flatMapLatest {
        sharedActivePageFlow.filterNotNull()
    }.map { }

    /**
     * These maps are replaced as whole values rather than mutated. storiesDataByStoryId is read
     * and written under synchronized(this) in several places.
     */
    internal var pollVotesByPageId: Map<String, PollData> = emptyMap()
    internal var quizStateByQuizId: Map<String?, QuizData> = emptyMap()
    internal var storiesDataByStoryId: Map<String, StoryData> = emptyMap()

    /**
     * Seeded by setStories and grown by markPageAsRead. Read when resolving initial pages and when
     * computing read flags.
     */
    internal val readPageIds = mutableSetOf<String>()

    val stories = storyListState.map { it.map { item -> item.story } }
        .stateIn(coroutineScope, SharingStarted.Eagerly, emptyList())

    /**
     * Indexes into stories, which has no spacers, so it is 0-based. The third story gives 2. The
     * result is null when no story is active or the active story is not in the list.
     */
    val currentStoryIndex = combine(stories, activeStory) { storyList, story ->
        val currentStoryPosition = (storyList).indexOf(story)
        if (currentStoryPosition > -1) currentStoryPosition else null
    }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /**
     * 1-based position: indexOf 2 gives 3, and a story missing from the pager gives 0.
     */
    // The pager's spacer stories at both ends are not counted.
    fun getPosition(story: Story): Int = pagerStories.value.filterNot { it.isSpacer }.indexOf(story) + 1

    /**
     * Linear search over every page of the listed stories; the first page with the id wins.
     */
    fun findPageById(id: String): Page? = stories.value.flatMap { it.pages }.firstOrNull { it.id == id }

    fun changeActivePage(page: Page) {
        val storyData = storiesDataByStoryId[page.storyId]
        // The page's story must already have data from addStoriesData, otherwise this throws
        // before anything changes. sharedActivePageFlow only reflects the new page if that story
        // is active.
        checkNotNull(storyData) { "changeActivePage storiesData does not contain storyId=${page.storyId}" }
        storyData.activePage.value = page
        activePageChanged.tryEmit(Unit)
    }

    internal fun answerQuizQuestion(
        story: Story,
        page: Page,
        quiz: Quiz,
        answerId: String,
        playbackMode: String,
        dataSource: StorytellerDataSource
    ) {
        // Both ids are required; a quiz page without them throws here before any state changes.
        val quizId = checkNotNull(quiz.quizId) { "answerQuizQuestion quiz.quizId is null" }
        val questionId = checkNotNull(quiz.questionId) { "answerQuizQuestion quiz.questionId is null" }

        val quizData = quizStateByQuizId[quizId]
        checkNotNull(quizData) { "answerQuizQuestion quizData[quizId] does not contain quizId=$quizId" }

        // Summary pages are skipped, so for pages [Q1, Q2, Summary] only Q2 counts as last. The
        // order is the order in which setStories met the pages.
        val isLastPageInQuiz = quizData.pagesFromQuiz.filterNot { it.engagementData.quiz.isSummary }.last() == page
        val quizQuestion = quizData.questions[questionId]
        checkNotNull(quizQuestion) { "answerQuizQuestion questionId=$questionId is not present in quizData=$quizData" }
        quizQuestion.answered.value = answerId
        // Counted after this answer is stored above.
        val totalCorrectAnswers = quizData.countCorrectAnswers()
        // setStories gives this flow one extra buffer slot with DROP_OLDEST, so tryEmit is
        // expected to succeed; the check turns a failure into an exception.
        check(quizData.onAnswerProvided.tryEmit(Unit)) { "answerQuizQuestion Could not emit onAnswerProvided quizId=$quizId" }

        // isLastPageInQuiz and totalCorrectAnswers are captured before launching, so answers given
        // later do not change what is reported. Positions are read inside the coroutine from the
        // pager as it is at that time.
        coroutineScope.launch {
            val storyIndex = getPosition(story)
            val pageIndex = getPageIndex(page)
            val quizTitle = quiz.title
            // The categories are copied before they go to the analytics call.
            val categories = dataSource.categories.toList()

            voteQuizUseCase.saveQuizAnswerUseCase.statusRepo.put(questionId, answerId)
            voteQuizUseCase.storyAnalyticsUsecases.onQuizAnswered(
                story,
                storyIndex,
                page,
                pageIndex,
                quizId,
                questionId,
                quizTitle,
                answerId,
                playbackMode,
                categories
            )
            // The summary is reported once the last question of the quiz has been answered
            if (isLastPageInQuiz) {
                voteQuizUseCase.storyAnalyticsUsecases.onQuizCompleted(
                    story,
                    storyIndex,
                    page,
                    pageIndex,
                    quizId,
                    questionId,
                    quizTitle,
                    totalCorrectAnswers,
                    playbackMode,
                    categories
                )
            }
        }
    }

    /**
     * The poll twin of answerQuizQuestion: stores the chosen answer on the page's poll state, then
     * saves it and reports the vote.
     */
    internal fun votePoll(story: Story, page: Page, answerId: String, dataSource: StorytellerDataSource) {
        // Only POLL pages get an entry in setStories, so voting on any other page throws.
        val pollData = checkNotNull(pollVotesByPageId[page.id]) { "votePoll pollVotesByPageId does not contain pageId=${page.id}" }
        pollData.answerId.value = answerId
        coroutineScope.launch {
            votePollUseCase.savePollAnswerUseCase.statusRepo.markSeen(answerId)
            votePollUseCase.storyAnalyticsUsecases.trackPageInput(
                story, getPosition(story), page, getPageIndex(page), answerId, dataSource.categories
            )
        }
    }

    fun changeActiveStory(story: Story, isVisible: Boolean) {
        // Both checks run before any assignment, so a failed call leaves visibility and the active
        // story unchanged.
        check(pagerStories.value.contains(story)) { "changeActiveStory pagerStories does not contain story=$story" }
        checkNotNull(storiesDataByStoryId[story.id]) {
            "changeActiveStory Required value was null. StoriesData storyId=${story.id} storiesData.size=${
                synchronized(this) { storiesDataByStoryId }.size
            }"
        }
        // Visibility is set before activeStory so collectors reacting to the new story already see
        // the matching flag.
        isActiveStoryVisible.value = isVisible
        activeStory.value = story
    }

    fun markPageAsRead(storyId: String, pageId: String) {
        // Unknown story or page ids are ignored without error.
        val story = pagerStories.value.firstOrNull { it.id == storyId }
        val page = story?.getPage(pageId)

        // The readPageIds guard makes the status removal, session count and list refresh happen
        // once per page.
        if (story != null && page != null && !readPageIds.contains(page.id)) {
            markPageAsReadUseCase.loggingService.verbose(
                "${StoryInteractionUseCases::class.java.simpleName}: markPageAsRead, pageId = ${page.id}, storyId = ${story.id}",
                "Storyteller"
            )
            markPageAsReadUseCase.savePageAndStoryStatusUseCase.statusRepo.remove(page.id)
            val sessionUseCase = markPageAsReadUseCase.increaseInteractionPageCountUseCase
            val session = sessionUseCase.interactionService.session
            // The session page count rises by exactly one per newly read page.
            sessionUseCase.interactionService.setSession(session.copy(pageCount = session.pageCount + 1))
            readPageIds.add(page.id)
            // Recomputes the read flags in the existing order; the list is not re-sorted here.
            val items = storyListState.value.map { item -> StoryAndReadState(item.story, isStoryRead(item.story)) }
            storyListState.value = items.ifEmpty { StoryAndReadState.DEFAULT_LIST }
        }
    }

    fun addStoriesData(additionalStories: List<Story>) {
        // The initial page depends on readPageIds and the quiz state, so setStories builds quiz
        // state before calling this.
        additionalStories.forEach { story ->
            val initialPage = getInitialPageUseCase.resolveInitialPage(
                story,
                readPageIds,
                getQuizPagesMap(),
                getSelectedQuizAnswerIds()
            )
            val pageFlow = MutableStateFlow(initialPage)

            val storyData = StoryData(story, pageFlow)
            // Copy-on-write: the map is copied, the entry inserted and the reference replaced. A
            // duplicate story id replaces the earlier entry.
            synchronized(this) { storiesDataByStoryId }
                .toMutableMap()
                .also { it[story.id] = storyData }
                .also { synchronized(this) { storiesDataByStoryId = it } }
        }
    }

    fun setStories(
        aStoryList: List<Story>,
        aReadPages: Set<String>,
        aPollVotes: Set<String>,
        aQuizAnswers: Map<String, String>
    ) {
        // Clearing the active story first makes sharedActivePageFlow switch to null before the
        // story data map is replaced below.
        this.activeStory.value = null
        this.readPageIds.clear()
        this.readPageIds.addAll(aReadPages)

        run {
            quizStateByQuizId = emptyMap()

            // quizzes is keyed by question id, while quizPages and questions are keyed by the
            // nullable quiz id.
            val quizzes = mutableMapOf<String?, Quiz>()
            val quizPages = mutableMapOf<String?, MutableList<Page>>()
            val questions = mutableMapOf<String?, MutableSet<String>>()

            aStoryList.flatMap { it.pages }
                .filter { it.type == PageType.QUIZ }
                .forEach { page ->
                    val quiz = page.engagementData.quiz
                    quiz.quizId.let { quizId ->
                        quizPages.getOrPut(quizId) { mutableListOf() }.add(page)
                    }
                    quiz.quizId.let { quizId ->
                        questions.getOrPut(quizId) { mutableSetOf() }
                    }

                    // Summary pages are still added to quizPages and give their quiz an empty
                    // question set, but they add no question.
                    if (quiz.isSummary.not()) {
                        // Every non-summary quiz page must carry a question id, or setStories
                        // throws.
                        val questionId = checkNotNull(quiz.questionId) { "feedQuizData quiz.questionId is null" }
                        questions.getOrPut(quiz.quizId) { mutableSetOf() }.add(questionId)
                        quizzes[quiz.questionId] = quiz
                    }
                }

            // For a quiz with pages A (question 1), B (question 2) and S (summary) and answers {1
            // to x}, question 1 starts answered x and restored, question 2 starts null and not
            // restored, and pagesFromQuiz is [A, B, S].
            quizStateByQuizId = questions.map { (quizId, questions) ->
                val questionStates = questions.map { questionId ->
                    val answeredId = aQuizAnswers[questionId]
                    val isRestored = aQuizAnswers.containsKey(questionId) && answeredId != null

                    val quiz = quizzes[questionId]
                    checkNotNull(quiz) { "feedQuizData questionAnswers do not contain key=$questionId" }
                    val state = QuizQuestion(
                        questionId,
                        quiz.answers,
                        MutableStateFlow(answeredId),
                        MutableStateFlow(isRestored)
                    )
                    questionId to state
                }.toMap()

                val pagesFromQuiz = checkNotNull(quizPages[quizId]) { "feedQuizData pagesFromQuiz do not contain quizId=$quizId" }

                val quiz = QuizData(
                    questionStates,
                    pagesFromQuiz.toList(),
                    MutableSharedFlow(replay = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST, extraBufferCapacity = 1)
                )

                quizId to quiz
            }.toMap()
        }

        run {
            pollVotesByPageId = emptyMap()
            // The poll's restored answer is its first answer whose id is in aPollVotes, or null if
            // there is none.
            pollVotesByPageId = aStoryList.flatMap { it.pages }
                .filter { it.type == PageType.POLL }
                .associate { page ->
                    val pollAnswer = page.engagementData.poll.answers
                        .firstOrNull { aPollVotes.contains(it.id) }

                    page.id to PollData(MutableStateFlow(pollAnswer?.id))
                }
        }

        // A story counts as read for sorting when all its pages are read, so a story with no pages
        // counts as read, as in isStoryRead.
        val newItems = aStoryList
            .map { story ->
                StoryReadOrder.StoryReadStatus(story, story.pages.all { readPageIds.contains(it.id) })
            }
            .sortedWith(orderStoriesInTheListUseCases.comparator)
            .map { it.story }

        storyListState.value = newItems
            .map { story -> StoryAndReadState(story, isStoryRead(story)) }
            .ifEmpty { StoryAndReadState.DEFAULT_LIST }

        // getPosition skips these spacers when it numbers stories.
        pagerStories.value = listOf(Story.SPACER) + newItems + Story.SPACER
        storiesDataByStoryId = emptyMap()
        // The map was emptied just above, so it holds data for exactly the new stories afterwards.
        addStoriesData(ArrayList(newItems))
    }

    fun getPageIndex(page: Page): Int {
        // The result is 1-based, so a story's second page gives 2. A page not found in its story
        // gives indexOf -1 and therefore 0.
        return (findStoryById(page.storyId) ?: Story.EMPTY).pages.indexOf(page) + 1
    }

    internal fun findStoryById(storyId: String): Story? {
        return pagerStories.value.firstOrNull { it.id == storyId }
    }

    /**
     * A story with no pages counts as read.
     */
    private fun isStoryRead(story: Story): Boolean {
        return story.pages.map { it.id }.let {
            it.isEmpty() ||
                    it.all { pageId -> readPageIds.contains(pageId) }
        }
    }

    /**
     * Gathers the question ids that have a non-null answer, across all quizzes.
     */
    internal fun getSelectedQuizAnswerIds(): Set<String> {
        return mutableListOf<QuizQuestion>().apply {
            quizStateByQuizId.forEach { (_, quizState) ->
                quizState.questions.forEach { (_, quizQuestion) ->
                    if (quizQuestion.answered.value != null) add(quizQuestion)
                }
            }
        }.map { it.id }.toSet()
    }

    /**
     * Per quiz id, returns all its pages, summary pages included, in the order setStories
     * collected them.
     */
    internal fun getQuizPagesMap(): Map<String?, List<Page>> {
        return quizStateByQuizId.mapValues { (i, quizData) -> quizData.pagesFromQuiz }
    }
}
