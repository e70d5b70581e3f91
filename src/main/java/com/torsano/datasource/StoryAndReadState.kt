/*
 * Pairs a story with whether it has been read. DEFAULT_LIST holds unread placeholder stories, and
 * their count comes from an integer resource read through the global app component.
 */
package com.torsano.datasource

import com.calvodex.formulae.R
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.domain.entities.stories.Story

internal data class StoryAndReadState(
    val story: Story,
    val isRead: Boolean,
) {
    companion object {
        val DEFAULT_LIST = ArrayList(Story.placeholders(
            count = (GlobalComponentProvider.getGlobalComponent() as AppComponent).context.resources.getInteger(R.integer.storyteller_list_placeholder_count)
        ).map {
            StoryAndReadState(it, false)
        })
    }
}
