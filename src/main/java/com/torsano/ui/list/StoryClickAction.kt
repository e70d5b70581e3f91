/*
 * Deferred click callback that forwards the story and its view to the adapter's listener, doing
 * nothing when no listener is set.
 */
package com.torsano.ui.list

import android.view.View
import com.torsano.domain.entities.stories.Story

internal class StoryClickAction(val owner: StoryListAdapter, val story: Story, val view: View) : Function0<kotlin.Unit> {

    override fun invoke() {
        owner.clickListener?.onStoryClick(story, view)
    }

}
