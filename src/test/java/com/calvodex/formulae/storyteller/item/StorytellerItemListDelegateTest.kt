/*
 * Feeds a StorytellerItemListDelegate a load start, two load completions and a player dismissal,
 * and records the booleans its callback reports.
 */
package com.calvodex.formulae.storyteller.item

import com.torsano.domain.entities.Error
import com.torsano.ui.list.StorytellerListViewDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorytellerItemListDelegateTest {

    @Test
    fun hasItemsFollowsTheCountOnly() {
        val seen = mutableListOf<Boolean>()
        val delegate: StorytellerListViewDelegate = StorytellerItemListDelegate { seen += it }

        delegate.onDataLoadStarted()
        delegate.onDataLoadComplete(true, null, 0)
        delegate.onDataLoadComplete(false, Error.NetworkTimeoutError(), 3)
        delegate.onPlayerDismissed()

        // One value per completion, following only its count: false for 0 despite success, true
        // for 3 despite the error; the start and the dismissal add nothing.
        assertEquals(listOf(false, true), seen)
    }
}
