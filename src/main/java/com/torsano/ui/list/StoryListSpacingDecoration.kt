package com.torsano.ui.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal story row. Ad items get no offsets; others get innerSpacing on each
 * side, plus outerSpacing before the first and edgeSpacing after the last.
 */
internal class StoryListSpacingDecoration(
    context: Context,
    private val outerSpacing: Int,
    private val edgeSpacing: Int,
    private val innerSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter as? StoryListAdapter ?: return

        val position = parent.getChildAdapterPosition(view)
        if (position < adapter.stories.size && adapter.stories[position].isAd) {
            return
        }
        val lastItemSpacing = edgeSpacing + innerSpacing
        // With outerSpacing 16 and innerSpacing 4, the first item starts 20 in and later items 4.
        outRect.left = if (position == 0) outerSpacing + innerSpacing else innerSpacing
        outRect.right = if (position == adapter.itemCount - 1) lastItemSpacing else this.innerSpacing
        outRect.top = 0
        outRect.bottom = 0
    }
}
