/*
 * Keeps read page ids, poll answer ids and quiz answers in memory, seeded once from the user
 * status store when the tracker is built. It uses them to stamp read status and answer state onto
 * stories and pages. Every method runs under the instance lock, so updates and the stamping passes
 * never interleave. Changes stay in memory until reset writes all three back to the status holder;
 * clearAll empties them without writing anything.
 */
package com.torsano.stories

import com.torsano.domain.entities.UserStatusStore
import com.torsano.domain.entities.pages.Page
import com.torsano.remote.dtos.PageType
import com.torsano.domain.entities.stories.Story
import com.torsano.preferences.UserStatusHolder
import com.torsano.remote.dtos.ReadStatus

class StoryStatusTracker(private val readStatusService: UserStatusHolder, private val inMemoryClipLikeService: StoryEventCallback, private val inMemoryClipShareService: Clearable) : StoryRepository {

    /**
     * These are copies, so later changes to the stored status are not seen by this tracker after
     * construction.
     */
    private var readPageIds = readStatusService.getUserStatusStore().readPagesStore.toHashSet()
    private var answerIds = readStatusService.getUserStatusStore().pollAnswerStore.toHashSet()
    /**
     * A null quiz store starts as an empty map, and a key present with a null value is what sort
     * reports as a timeout.
     */
    private var quizAnswers = LinkedHashMap<String, String?>(readStatusService.getUserStatusStore().quizAnswerStore ?: emptyMap())

    @Synchronized
    override fun filter(stories: List<Story>): ArrayList<Story> {
        // Placeholder stories are dropped before read status is worked out.
        val filteredStories = stories.filter {
            !it.isPlaceholder
        }
        return ArrayList(filteredStories.map {
            // A story is read once none of its pages is left unread
            val allPageIds = it.pageIds.toMutableSet()
            // Example: pages a, b and c with a and b read leave c behind, so the story is UNREAD;
            // a story with no pages counts as READ.
            val intersection = readPageIds.intersect(allPageIds)
            allPageIds.removeAll(intersection)

            it.copy(readStatus = if (allPageIds.isEmpty()) ReadStatus.READ else ReadStatus.UNREAD)
        })
    }


    @Synchronized
    override fun clearAll() {
        readPageIds.clear()
        answerIds.clear()
        quizAnswers.clear()
    }

    @Synchronized
    override fun remove(pageId: String) {
        // Adds the page to the read set; nothing is removed from any set.
        readPageIds.add(pageId)
    }

    @Synchronized
    override fun put(questionId: String, answerId: String?) {
        // A null answer id is still stored under the question, which sort then shows as a
        // timed-out quiz.
        quizAnswers.put(questionId, answerId)
    }

    @Synchronized
    override fun sort(pages: List<Page>): ArrayList<Page> {
        return ArrayList(pages
                .map {
                    val status = if (readPageIds.contains(it.id)) ReadStatus.READ else ReadStatus.UNREAD
                    when (it.type) {
                        PageType.POLL -> {
                            // The selected poll answer is the first of the poll's own answer ids,
                            // in list order, that appears in the recorded answers, or null if none
                            // match.
                            it.copy(readStatus = status, engagementData = it.engagementData.copy(poll = it.engagementData.poll.copy(selectedAnswerId = it.engagementData.poll.answers
                                    .map { it2 -> it2.id }
                                    .intersect(answerIds).firstOrNull())))
                        }

                        PageType.QUIZ -> {
                            // True whenever any non-null answer id is recorded for the question,
                            // and the chosen option's correctness is never checked.
                            val answeredCorrectly = quizAnswers.toMap()[it.engagementData.quiz.questionId] != null

                            // Example: q1 mapped to null gives timeout true, answered false and no
                            // option selected, while q1 mapped to opt2 selects only opt2.
                            it.copy(readStatus = status, engagementData = it.engagementData.copy(quiz = it.engagementData.quiz.copy(
                                    timeout = quizAnswers.toMap()[it.engagementData.quiz.questionId] == null && quizAnswers.toMap().containsKey(it.engagementData.quiz.questionId),
                                    answered = answeredCorrectly,
                                    answers = it.engagementData.quiz.answers.map { quizOption ->
                                        quizOption.copy(isSelected = quizAnswers.toMap()[it.engagementData.quiz.questionId] == quizOption.id)
                                    })))
                        }

                        else -> {
                            it.copy(readStatus = status)
                        }
                    }
                })
    }

    @Synchronized
    override fun markSeen(answerId: String) {
        answerIds.add(answerId)
    }

    @Synchronized
    override fun getSeenIds(): Set<String> {
        // Returns copies so callers cannot alter the tracked state.
        return readPageIds.toSet()
    }

    @Synchronized
    override fun getFavoriteIds(): Set<String> {
        return answerIds.toSet()
    }

    @Synchronized
    override fun getProgress(): Map<String, String?> {
        return quizAnswers.toMap()
    }

    // Writes the current in-memory state back to the read status service
    override fun reset() {
        // All three snapshots are taken under one lock, so the saved sets match each other.
        synchronized(this) {
            readStatusService.setUserStatusStore(UserStatusStore(
                readPagesStore = readPageIds.toSet(),
                pollAnswerStore = answerIds.toSet(),
                quizAnswerStore = quizAnswers.toMap(),
            ))
        }
    }
}
