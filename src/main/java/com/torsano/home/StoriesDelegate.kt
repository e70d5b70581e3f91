package com.torsano.home

import com.torsano.domain.entities.Error
import com.torsano.home2.HomeElement
import com.torsano.ui.list.StorytellerHomeDelegate
import com.torsano.ui.list.StorytellerListViewDelegate

/**
 * The delegate a home row or grid gets on each bind: a collection that fails to load or loads no
 * stories is removed from the home through [collectionRemover].
 */
internal class StoriesDelegate(
    private val collectionRemover: (String) -> Unit,
    private val item: HomeElement,
    private val homeDelegate: StorytellerHomeDelegate?,
) : StorytellerListViewDelegate {
    override fun onPlayerDismissed() = Unit

    override fun onDataLoadStarted() = Unit

    override fun onDataLoadComplete(success: Boolean, error: Error?, dataCount: Int) {
        if (!success || dataCount == 0) collectionRemover(item.collectionId)
    }
}
