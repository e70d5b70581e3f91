package com.calvodex.formulae.storyteller

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In the started app: opening a story from its tile loads the video of its video page from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StoryVideoInAppTest : StartedStories() {
    @Test
    fun theVideoPageLoadsItsVideoFromTheStandIn() {
        val mark = mark()
        withRow { main, row ->
            val player = openTile(main, row, 0)
            // The story's video page (its second) is fetched through the player's video cache when the story opens.
            assertEquals("st1-p2", player.viewModel.currentStory.pages[1].id)
            assertTrue(seen(mark, "/stories/st1/p2.m3u8"))
        }
    }
}
