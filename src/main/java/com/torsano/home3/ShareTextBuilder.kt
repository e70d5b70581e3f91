/*
 * Builds share text for a story page by filling bracketed placeholders in the sharing instruction
 * templates from settings. Poll and quiz pages read the user's vote or quiz state from
 * StoriesDataModel, holding its monitor only while taking the map. Every other page type uses the
 * email or default template.
 */
package com.torsano.home3

import com.torsano.datasource.StoriesDataModel
import com.torsano.domain.entities.pages.Page
import com.torsano.remote.dtos.PageType
import com.torsano.settings.SettingsRepository

internal class ShareTextBuilder(
    private val settingsService: SettingsRepository,
    private val storiesDataModel: StoriesDataModel
) {

    fun buildShareText(storyTitle: String, storyLink: String, page: Page, forEmail: Boolean): String {
        // Without sharing instructions the result is the title, a blank line and then the link,
        // whatever the page type.
        val settings = settingsService.settings?.sharingInstructions ?: return "$storyTitle\n\n$storyLink"

        return when(page.type) {
            PageType.POLL -> {
                // The lock covers only the read of the map reference; the lookup by page id below
                // runs outside it.
                val pollVotesByPageId = synchronized(storiesDataModel) {
                    storiesDataModel.pollVotesByPageId
                }
                val answerId = pollVotesByPageId[page.id]?.answerId?.value
                // This stays empty when there is no vote or no answer matches the voted id, so
                // [POLLANSWER] is removed.
                var answerTitle = ""
                page.engagementData.poll.answers
                    .firstOrNull { poll -> poll.id == answerId }
                    ?.run {
                        answerTitle = title
                    }

                // There are four poll templates, chosen by email or not and by whether a vote
                // exists.
                val instructions = when {
                    forEmail -> when {
                        answerId != null -> settings.poll.emailAnswered
                        else -> settings.poll.emailUnanswered
                    }
                    else -> when {
                        answerId != null -> settings.poll.answered
                        else -> settings.poll.unanswered
                    }
                }
                instructions
                    .replace("[POLLQUESTION]", page.engagementData.poll.question)
                    .replace("[POLLANSWER]", answerTitle)
                    .replace("[LINK]", storyLink.replace("[POLLANSWERID]", answerId ?: ""))
            }
            PageType.QUIZ -> {

                val quizStateByQuizId = synchronized(storiesDataModel) {
                    storiesDataModel.quizStateByQuizId
                }
                // This is null when there is no state for the quiz, so [TRIVIAQUIZSCORE] becomes
                // an empty string.
                val calculateScore = quizStateByQuizId[page.engagementData.quiz.quizId]?.countCorrectAnswers()
                settings.quiz
                    .replace("[LINK]", storyLink)
                    .replace("[TRIVIAQUIZSCORE]", calculateScore?.toString() ?: "")
                    .replace("[TRIVIAQUIZTITLE]", page.engagementData.quiz.title)
                    .replace("[TRIVIAQUIZID]", page.engagementData.quiz.quizId)
            }
            else -> {
                val instruction = if (forEmail) settings.email else settings.default
                instruction
                    .replace("[STORYTITLE]", storyTitle)
                    .replace("[LINK]", storyLink)
            }
        }
    }

    companion object
}
