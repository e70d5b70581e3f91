package com.calvodex.formulae.storyteller

import com.torsano.Storyteller
import com.torsano.core.DismissEvents.DismissEvent
import com.torsano.ui.list.StoriesViewEventHandler
import com.torsano.ui.list.StoryListAdapter
import com.torsano.ui.list.StorytellerStoriesView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In the started app (server stand-in up): the stories SDK initialises and the feed's stories row shows the
 *  stand-in's stories of the widget's categories. */
@RunWith(RobolectricTestRunner::class)
class StoriesInAppTest : StartedStories() {
    @Test
    fun theSdkInitialisesAndTheFeedRowShowsTheStandInsStories() = withRow { _, row ->
        // MainViewModel's initialize fetched the settings and the user's activity from the stand-in.
        assertTrue(Storyteller.isInitialized)
        val tiles = (row.adapter as StoryListAdapter).stories.filterNot { it.isPlaceholder }.map { it.id }
        assertEquals(listOf("st1", "st2"), tiles) // st3 is in another category
    }

    @Test
    fun aTriggeredDismissReturnsOntoTheStopStorysTile() = withRow { _, row ->
        row as StorytellerStoriesView
        val stopTile = row.findViewHolderForStory("st2")!!
        var finished = false

        StoriesViewEventHandler(row)(DismissEvent.DismissTriggered("st2") { finished = true })

        assertTrue(finished)
        assertSame(row.getTransitionAnchorView(stopTile.itemView), row.storytellerDataSource.returnViewSync.viewRef?.get())
    }
}
