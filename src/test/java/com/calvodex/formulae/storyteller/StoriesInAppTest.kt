package com.calvodex.formulae.storyteller

import com.torsano.Storyteller
import com.torsano.ui.list.StoryListAdapter
import org.junit.Assert.assertEquals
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
}
