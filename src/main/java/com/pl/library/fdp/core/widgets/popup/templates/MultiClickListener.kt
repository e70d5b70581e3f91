package com.pl.library.fdp.core.widgets.popup.templates

import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.View
import com.torsano.databinding.LinkBinding
import com.torsano.poll.PollAnswer
import com.torsano.poll2.PollUi
import com.torsano.ui.link.LinkActivity

/**
 * Shared click listener selected by kind. 0 opens a Uri in a DefaultPopup, 1 records a poll vote,
 * and any other value opens the link screen's current web URL. target and payload must have the
 * types that kind casts to, or a ClassCastException is thrown.
 */
class MultiClickListener(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as DefaultPopup).onUriClick(payload as Uri)
            1 -> {
                val pollUi = target as PollUi
                val answer = payload as PollAnswer
                val viewModel = pollUi.viewModel
                val dataModel = viewModel.dataModel
                val story = viewModel.story
                val page = viewModel.page
                val answerId = answer.id
                val dataSource = viewModel.dataSource
                // Store the chosen answer in the poll data of the current page
                val pollData = dataModel.pollData[page.id]
                    ?: throw IllegalStateException("voteOnPoll pollData does not contain pageId=" + page.id)
                // Order: set the selection, save, track, notify the listener, then refresh the
                // answer and result views.
                pollData.selectedAnswerId.value = answerId
                val voteRecorder = dataModel.voteRecorder
                val storyIndex = dataModel.storyIndexOf(story)
                val pageIndex = dataModel.pageIndexOf(page)
                val stories = dataSource.stories.toList()
                voteRecorder.answerStore.storage.saveAnswer(answerId)
                voteRecorder.analytics.trackPollVote(story, storyIndex, page, pageIndex, answerId, stories)
                pollUi.answerListener.onAnswerSelected(answer.id)
                pollUi.updateAnswerViews()
                pollUi.updateResults()
            }
            else -> {
                val binding = target as LinkBinding
                val activity = payload as LinkActivity
                try {
                    val url = binding.storytellerWebView.url
                    // With no loaded URL, the click does nothing and the more menu stays open.
                    if (url != null) {
                        activity.hideMoreMenu()
                        activity.browserLauncher.openUrl(url)
                    }
                } catch (e: ActivityNotFoundException) {
                    activity.logger.error("Failed to find browsing app ", "Storyteller", e)
                }
            }
        }
    }
}
