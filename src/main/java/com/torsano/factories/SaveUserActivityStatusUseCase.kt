/*
 * Fetches a user's activity from the remote repo and replays it into the local story repository
 * and the clip like callback. The result is read from the repo's userActivity property, so the
 * fetch must finish first. If the fetch throws an Exception, the error is logged and the call ends
 * with no local change.
 */
package com.torsano.factories

import com.torsano.logging.Logger
import com.torsano.stories.StoryEventCallback
import com.torsano.stories.StoryRepository
import com.torsano.stories.UserActivityDtoRepo

internal class SaveUserActivityStatusUseCase(
    internal val userActivityDtoRepo: UserActivityDtoRepo,
    val statusRepo: StoryRepository,
    val loggingService: Logger,
    val inMemoryClipLikeService: StoryEventCallback,
) {
    suspend operator fun invoke(userId: String?) {
        // A null user id returns at once and leaves local state untouched.
        if (userId == null) return

        try {
            userActivityDtoRepo.fetchUserActivity(userId)
        } catch (exception: java.lang.Exception) {
            loggingService.error("Problems with getting user activity data", "Storyteller", exception)
            return
        }
        val userActivity = userActivityDtoRepo.userActivity
        if (userActivity != null) {
            // clearAll runs before any entry is applied. Each list that is null is skipped.
            statusRepo.clearAll()
            if (userActivity.pollAnswers != null) {
                for (pollId in userActivity.pollAnswers!!) {
                    statusRepo.markSeen(pollId)
                }
            }
            if (userActivity.readPages != null) {
                for (pageId in userActivity.readPages!!) {
                    statusRepo.remove(pageId)
                }
            }
            if (userActivity.clipLikes != null) {
                for (clipLikeId in userActivity.clipLikes!!) {
                    inMemoryClipLikeService.onEvent(clipLikeId)
                }
            }
            if (userActivity.quizAnswers != null) {
                for (quizAnswer in userActivity.quizAnswers!!) {
                    statusRepo.put(quizAnswer.questionId, quizAnswer.answerId)
                }
            }

            // reset runs once, after all lists are applied. When userActivity is null, neither
            // clearAll nor reset runs.
            statusRepo.reset()
        }
    }
}
