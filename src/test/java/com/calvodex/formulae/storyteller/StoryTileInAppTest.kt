package com.calvodex.formulae.storyteller

import com.torsano.pager.internal.StoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In the started app: tapping a tile of the feed's stories row opens the player on that story's pages; the tiles'
 *  and the page's images come from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StoryTileInAppTest : StartedStories() {
    @Test
    fun tappingATileOpensThePlayerOnItsPages() {
        val mark = mark()
        withRow { main, row ->
            assertTrue(seen(mark, "/stories/st1/thumb"))
            val player = openTile(main, row, 0)
            assertEquals("st1", player.viewModel.currentStory.id)
            idle { player.fragments().filterIsInstance<StoryFragment>().isNotEmpty() }
            val story = player.story("st1").storyViewModel.currentStory
            assertEquals(listOf("st1-p1", "st1-p2", "st1-p3"), story.story.pages.map { it.id })
            assertEquals("st1-p1", story.activePage.value.id)
            assertTrue(seen(mark, "/stories/st1/p1.png"))
        }
    }
}
