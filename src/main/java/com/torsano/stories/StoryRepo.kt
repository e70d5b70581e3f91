/*
 * Loads story content, fetches the polls and quizzes its pages refer to, and joins them into Story
 * objects that it then publishes. The public loadStories wraps its arguments in a FetchDataCall
 * and hands off to a private overload. That overload runs the call, reads the story DTOs left in
 * storyDtoRepo, fetches poll and quiz DTOs by engagement-unit id, and builds stories from all
 * three repositories and the stored settings. The result is kept in stories, a non-ad view goes to
 * the state holder's flow, and the event sink hears of success or failure.
 */
package com.torsano.stories

import com.torsano.core.ContentEventSink
import com.torsano.core.parseUri
import com.torsano.domain.entities.Error.ContentNotFoundError
import com.torsano.domain.entities.Error.LocalSettingsNotFoundError
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.usecases.attributes.UserAttributes
import com.torsano.logging.Logger
import com.torsano.poll.Poll
import com.torsano.poll.PollAnswer
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.StoryDto
import com.torsano.settings.SettingsRepository
import com.torsano.ui.list.StoryListData

internal class StoryRepo(
    internal val loggingService: Logger,
    private val storiesListRepo: StoryStateHolder,
    private val statusRepo: StoryRepository,
    internal val delegate: ContentEventSink,
    internal val storyDtoRepo: StoryDtoRepo,
    private val pollDtoRepo: PollDtoRepo,
    private val quizDtoRepo: QuizDtoRepo,
    private val settingsService: SettingsRepository,
    private val inMemoryCacheService: StoryListListener,
    private val userAttributes: UserAttributes,
) {

    /**
     * Last list built by loadStories, ads included; it stays unchanged when a poll or quiz fetch
     * throws before assignment.
     */
    internal var stories: List<Story> = emptyList()

    /**
     * Refetches story DTOs with the user's custom attributes and hands them, with the same
     * categories, to the listener; no Story objects are built and no polls or quizzes are fetched.
     */
    suspend fun refreshStories(categories: List<String>?) {
        storyDtoRepo.fetchStories(categories, userAttributes.getCustomAttributes())

        // A null result from the fetch is forwarded as an empty list.
        val storyDtos = storyDtoRepo.stories ?: emptyList()

        inMemoryCacheService.update(storyDtos, categories)
    }

    suspend fun loadStories(
        categories: List<String>? = null,
        contentId: String? = null,
        contentType: String? = null,
        fetchFreshStoryList: Boolean = true,
    ) {
        val fetchData = FetchDataCall(
            this,
            categories,
            contentId,
            contentType,
        )

        loadStories(fetchFreshStoryList, fetchData)
    }

    /**
     * Order matters: buildStories reads the story, poll and quiz repositories, so it must run
     * after fetchData and both engagement fetches.
     */
    private suspend fun loadStories(fetchFreshStoryList: Boolean, fetchData: FetchDataCall) {
        delegate.reset()

        if (settingsService.isSettingsLoaded()) {
            settingsService.fetchSettings({}, SettingsRefreshErrorHandler(this))
        }

        // storyDtoRepo.stories is read only after this returns, so the id sets below come from
        // whatever it leaves there.
        fetchData()

        val storyDtos = storyDtoRepo.stories

        // Collects ids of POLL pages that have an engagement unit id, deduplicated, and sends no
        // request when none remain; e.g. ids a, a and null give {a}.
        storyDtos.orEmpty()
            .flatMap { it.pageDtos }
            .filter { it.type == PageType.POLL }
            .mapNotNull { it.engagementUnit?.id }
            .toSet()
            .takeIf { it.isNotEmpty() }
            ?.let {
                try {
                    pollDtoRepo.fetchPolls(it)
                } catch (e: Exception) {
                    // The sink is told of the failure with a zero count before the error reaches
                    // the caller.
                    delegate.onFetchStoriesComplete(false, ContentNotFoundError, 0)
                    throw ContentNotFoundError
                }
            }

        // Same id collection for QUIZ pages; unlike the poll branch, a failure here is also
        // logged.
        storyDtos.orEmpty()
            .flatMap { it.pageDtos }
            .filter { it.type == PageType.QUIZ }
            .mapNotNull { it.engagementUnit?.id }
            .toSet()
            .takeIf { it.isNotEmpty() }
            ?.let {
                try {
                    quizDtoRepo.fetchQuizzes(it)
                } catch (e: Exception) {
                    loggingService.error("Problem loading stories", "Storyteller", e)

                    delegate.onFetchStoriesComplete(false, ContentNotFoundError, 0)
                    throw ContentNotFoundError
                }
            }

        stories = if (fetchFreshStoryList) {
            // Without local settings there is nothing to build, so continue with an empty list
            val builtStories = try {
                buildStories()
            } catch (e: LocalSettingsNotFoundError) {
                emptyList()
            }

            // Stories pass statusRepo's filter and get their pages reordered by it; ads then sort
            // first because false orders before true, then by sortOrder and id, so an ad with
            // sortOrder 5 precedes a non-ad with sortOrder 1.
            statusRepo.filter(builtStories).map {
                it.copy(
                    pages = statusRepo.sort(it.pages),
                )
            }
                .sortedWith(compareBy(
                    { !it.isAd },
                    { it.sortOrder },
                    { it.id },
                ))
        } else {
            // No filtering or sorting here, and a LocalSettingsNotFoundError from buildStories is
            // not caught.
            buildStories()
        }

        if (stories.isNotEmpty()) {
            // The flow gets only non-ad stories while the stories field keeps the ads.
            storiesListRepo._flow.value = StoryListData(stories.filterNot { it.isAd })
        } else {
            storiesListRepo._flow.value = StoryListData.placeholder
        }

        // Reports the number of fetched DTOs, not built stories: 10 DTOs of which filtering drops
        // 2 still report 10.
        delegate.onFetchStoriesComplete(true, null, storyDtos?.size ?: 0)
    }

    /**
     * Maps each story DTO to a Story with one Page per page DTO, all carrying the settings' share
     * method.
     */
    private fun buildStories(): List<Story> {
        //Join Data
        val settings = settingsService.getSettings() ?: throw LocalSettingsNotFoundError()

        return storyDtoRepo.stories.orEmpty().map { storyDto: StoryDto ->

            val pages = storyDto.pageDtos.map { pageDto ->
                val pollDto = if (pageDto.type == PageType.POLL) {
                    // A POLL page with no matching fetched poll gets null here and becomes a plain
                    // Page.
                    pollDtoRepo.polls?.find { pollDto ->
                        pollDto.engagementUnitId == pageDto.engagementUnit?.id
                    }
                } else {
                    null
                }

                val quizDto = if (pageDto.type == PageType.QUIZ) {
                     quizDtoRepo.quizzes?.find { quizDto ->
                        quizDto.engagementUnitId == pageDto.engagementUnit?.id
                    }
                } else {
                    null
                }

                when {
                    pollDto != null -> Page(
                        pageDto,
                        storyDto.id,
                        settings.shareMethod,
                        Poll(
                            pollDto.id,
                            pollDto.engagementUnitId,
                            pollDto.backgroundUrl.parseUri(),
                            pollDto.backgroundVideoUrl.parseUri(),
                            pollDto.answers.map { pollAnswer ->
                                PollAnswer(
                                    pollAnswer.imageUrl.parseUri()!!,
                                    pollAnswer.voteCount,
                                    id = pollAnswer.id.orEmpty(),
                                    title = pollAnswer.title.orEmpty(),
                                )
                            },
                            sideBySideLayout = pollDto.sideBySideLayout,
                            question = pollDto.question,
                        ),
                    )

                    quizDto != null -> {
                        // Zero when the quiz has no question list.
                        val questionCount = quizDto.questions?.size ?: 0

                        // A question matching the page's questionId gives a Quiz with that
                        // question and the count; otherwise the two-argument Quiz is used.
                        quizDto.questions?.find {
                            it.id == pageDto.questionId
                        }?.let {
                            Page(
                                pageDto,
                                storyDto.id,
                                settings.shareMethod,
                                Quiz(quizDto, it, pageDto, questionCount),
                            )
                        } ?: Page(pageDto, storyDto.id, settings.shareMethod, Quiz(quizDto, pageDto))
                    }

                    else -> Page(pageDto, storyDto.id, settings.shareMethod)
                }
            }

            Story(storyDto, pages)
        }
    }
}
