package com.torsano.ui.list.viewholder.square

import android.os.SystemClock
import android.view.View
import com.calvodex.formulae.R
import com.torsano.ui.list.StoryClickLookup
import com.torsano.ui.list.viewholder.StoryViewHolder

internal class SquareClickListener(
    private val viewHolder: StoryViewHolder,
    private val listener: StoryClickLookup
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(
        view: View
    ) {
        val currentClickTime: Long = SystemClock.elapsedRealtime()
        val elapsedTime: Long = currentClickTime - lastClickTime
        // Ignore clicks within a second of the last handled one
        if (elapsedTime < 1000) {
            return
        }
        viewHolder.drawRoundedSnapshot()
        val storyId = view.getTag(R.id.storyteller_tag_story_id) as? String
        if (storyId != null) {
            listener.invoke(storyId, viewHolder.getCardView())
        }
        lastClickTime = currentClickTime
    }
}
