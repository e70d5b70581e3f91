/*
 * Picks the page a story opens on: the first page in story order that is not in readPages, or the
 * first page when all are read. Quiz pages are redirected to the first non-summary page of the
 * same quiz in this story whose question id is unread. If there is no such page, the chosen page
 * is kept.
 */
package com.torsano.home3

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.remote.dtos.PageType

/**
 * quizToPages is used for resolving the right quiz page (initialPageId isnt good enough on its own)
 **/
internal fun resolveInitialPage(
    story: Story,
    readPages: Set<String>,
    quizToPages: Map<String?, List<Page>>,
    readQuizQuestionIds: Set<String>,
): Page {

    val pageIds = story.pageIds
    val unreadPageIds = pageIds.subtract(readPages)

    // find walks pageIds in story order, so the earliest unread page wins; first() throws when the
    // story has no pages.
    val initialPageId = pageIds.find { unreadPageIds.contains(it) } ?: pageIds.first()
    val initialPage = story.getPage(initialPageId) ?: throw IllegalArgumentException("Getting initial page failed. storyId=${story.id} does not contain pageId=$initialPageId")

    //only continues if quiz page
    if (initialPage.type != PageType.QUIZ) {
        return initialPage
    }

    val quizId = initialPage.engagementData.quiz.quizId
    // checkNotNull throws IllegalStateException when the quiz id has no entry. An empty match
    // falls through the elvis to initialPage.
    return checkNotNull(quizToPages[quizId]) { "quizToPages does not contain quizId=$quizId" }.run {
        filter { page -> page.storyId == story.id }
        .filter { page -> page.engagementData.quiz.isSummary.not() }
        .find { page -> !readQuizQuestionIds.contains(page.engagementData.quiz.questionId) }
    } ?: initialPage

}
