package com.torsano.home3

import android.net.Uri
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.ReadStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The page a story opens on (list tap, pager, ad insertion): the first page in story order not yet
 * read; once every page is read, the story starts over at its first page.
 */
@RunWith(RobolectricTestRunner::class)
class InitialPageTest {

    private fun page(id: String) = Page(
        id = id, storyId = "s", type = PageType.IMAGE, uri = Uri.EMPTY, playCardUri = Uri.EMPTY,
        swipeUpUrl = "", swipeUpText = "", playStoreId = "", showSwipeUpUi = false, duration = 5,
        readStatus = ReadStatus.UNREAD, isSkippable = true,
    )

    private val story = Story(
        id = "s", title = "t", profilePictureUri = Uri.EMPTY, readStatus = ReadStatus.UNREAD,
        pageCount = 3, thumbnails = Thumbnails.EMPTY, pages = listOf(page("p1"), page("p2"), page("p3")),
        categories = emptyList(), isLive = false,
    )

    @Test
    fun opensOnFirstUnreadPage_thenStartsOverWhenAllRead() {
        val useCase = GetInitialPageUseCase()
        assertEquals("p1", useCase.resolveInitialPage(story, emptySet(), emptyMap(), emptySet()).id)
        assertEquals("p3", useCase.resolveInitialPage(story, setOf("p1", "p2"), emptyMap(), emptySet()).id)
        // Reading order, not the set's order, decides: p2 unread comes before p3.
        assertEquals("p2", useCase.resolveInitialPage(story, setOf("p3", "p1"), emptyMap(), emptySet()).id)
        assertEquals("p1", useCase.resolveInitialPage(story, setOf("p1", "p2", "p3"), emptyMap(), emptySet()).id)
    }
}
