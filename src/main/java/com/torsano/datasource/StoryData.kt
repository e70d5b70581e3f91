/*
 * Pairs a story with a mutable flow of its active page, and EMPTY serves as the fallback.
 */
package com.torsano.datasource

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import kotlinx.coroutines.flow.MutableStateFlow

internal data class StoryData(
    val story: Story,
    val activePage: MutableStateFlow<Page>,
) {
    companion object {
        val EMPTY = StoryData(Story.EMPTY, MutableStateFlow(Page.EMPTY))
    }
}
