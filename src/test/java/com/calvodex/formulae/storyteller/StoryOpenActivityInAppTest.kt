package com.calvodex.formulae.storyteller

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In the started app: opening a story from the feed's row records its opened story and opened page, uploaded to the
 *  stand-in with the story's place in the row (the first, not counting the pager's spacer stories). */
@RunWith(RobolectricTestRunner::class)
class StoryOpenActivityInAppTest : StartedStories() {
    @Test
    fun openingAStoryUploadsItsOpenedStoryAndPage() {
        val mark = mark()
        withRow { main, row ->
            openTile(main, row, 0)
            assertTrue(seen(mark, "POST", "recordActivity", "\"openedStory\"", "\"storyId\":\"st1\"", "\"storyIndex\":1,", "\"pageId\":\"st1-p1\""))
            assertTrue(seen(mark, "POST", "recordActivity", "\"openedPage\"", "\"storyIndex\":1,", "\"pageId\":\"st1-p1\"", "\"pageIndex\":1,"))
        }
    }
}
