/*
 * Handles a tile click by story ID. It plays a shrink animation on the holder's view and reports
 * the click through StoryClickAction once the animation completes.
 */
package com.torsano.ui.list

import android.view.View
import com.torsano.core.playShrinkAnimation
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.list.viewholder.StoryViewHolder

internal class StoryClickLookup(val owner: StoryListAdapter, val holder: StoryViewHolder) : Function2<String, View, kotlin.Unit> {

    override fun invoke(storyId: String, view: View) {
        // An unknown ID or a placeholder story matches nothing, so no animation or callback runs.
        owner.stories.find { it.id == storyId && !it.isPlaceholder }?.let { story ->
            holder.itemView.playShrinkAnimation(
                onComplete = StoryClickAction(owner, story, view)
            )
        }
    }

}
