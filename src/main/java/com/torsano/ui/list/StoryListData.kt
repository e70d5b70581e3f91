/*
 * Holds the stories for a list, plus a flag for keeping the scroll position when the data updates,
 * and a shared placeholder list.
 */
package com.torsano.ui.list

import com.calvodex.formulae.R
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.domain.entities.stories.Story

internal data class StoryListData constructor(
    val stories: List<Story>,

    /**
     * Whether to keep the scroll position when the data changes.
     */
    val shouldKeepScrollPosition: Boolean = false,
) {

    companion object {
        /**
         * Created once, when the companion is first initialized. Its count comes from a resource
         * read through the global app component, which must already exist by then.
         */
        val placeholder = StoryListData(
            Story.placeholders(
                (GlobalComponentProvider.getGlobalComponent() as AppComponent).context.resources.getInteger(
                    R.integer.storyteller_list_placeholder_count
                )
            )
        )
    }
}
