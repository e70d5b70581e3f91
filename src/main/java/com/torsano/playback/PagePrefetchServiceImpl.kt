/*
 * Warms Picasso's cache for story pages so their images are ready before they are shown. Every
 * request is tagged with the callback it was made for, so onCallbackRegistered can cancel all of
 * that callback's pending fetches with one cancelTag call. onStoryPlayed fetches only the story's
 * first unread page, as the story repository decides, while onStoryViewModelBound fetches every
 * page. prefetchPage picks the URIs to load from the page type.
 */
package com.torsano.playback

import android.net.Uri
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.squareup.picasso.Picasso
import com.torsano.remote.dtos.PageType
import com.torsano.stories.StoryRepository
import com.torsano.ui.pager.StoryViewModel
import kotlinx.coroutines.CoroutineScope

internal class PagePrefetchServiceImpl(
    private val picasso: Picasso,
    scope: CoroutineScope,
    private val statusRepo: StoryRepository,
    ) : StoryPlaybackCallbacks {

    override fun onCallbackRegistered(prefetcher: MediaCallback) {
        picasso.cancelTag(prefetcher)
    }

    override fun onStoryPlayed(story: Story, prefetcher: MediaCallback) {
        // When getFirstUnreadPage returns null, nothing is fetched.
        story.getFirstUnreadPage(statusRepo)?.let { page ->
            prefetchPage(picasso, page, prefetcher)
        }
    }

    override fun onStoryViewModelBound(story: Story, viewModel: StoryViewModel) {
        // The view model serves as the tag here, so these fetches are cancelled by passing the
        // view model, not the prefetcher.
        story.pages.forEach { page ->
            prefetchPage(picasso, page, viewModel)
        }
    }

    /**
     * fetch() downloads into Picasso's caches without a target. Pages whose type matches none of
     * the four checks load nothing.
     */
    private fun prefetchPage(picasso: Picasso, page: Page, callback: MediaCallback) {
            if (page.type == PageType.VIDEO) {
                picasso.load(page.playCardUri).apply {
                    tag(callback)
                    fetch()
                }
            }

            if (page.type == PageType.IMAGE) {
                picasso.load(page.uri).apply {
                    tag(callback)
                    fetch()
                }
            }

            if (page.type == PageType.POLL) {
                // Each answer image and the background are requested separately, and Uri.EMPTY
                // entries are dropped, so a poll with two image answers and a background makes
                // three requests.
                val poll = page.engagementData.poll
                (poll.answers.map { it.imageUri } + listOf(poll.backgroundUri))
                    .filter { uri -> uri != Uri.EMPTY }
                    .forEach { uri ->
                        picasso.load(uri).apply {
                            tag(callback)
                            fetch()
                        }
                    }
            }

            if (page.type == PageType.QUIZ) {
                val quiz = page.engagementData.quiz
                quiz.imageUris.forEach { uri ->
                    picasso.load(uri).apply {
                        tag(callback)
                        fetch()
                    }
                }
            }
        }
}
