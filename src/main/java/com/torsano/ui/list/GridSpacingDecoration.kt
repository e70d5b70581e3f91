/*
 * Lays out spacing for a grid of spanCount columns so that every column gets the same share of
 * horizontal gap. Each row after the first gets a top gap, and the first and last rows get extra
 * top and bottom offsets.
 */
package com.torsano.ui.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class GridSpacingDecoration(
    private val spacing: Int,
    private val topOffset: Int,
    private val bottomOffset: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        val maxPosition: Int = parent.adapter?.itemCount?.minus(1)?.coerceAtLeast(0) ?: 0
        val maxRow = maxPosition / spanCount
        val currentRow = position / spanCount

        if (position >= 0) {
            val column = position % spanCount

            // For example, with spacing 12 and spanCount 3, the three columns get left/right
            // offsets of 0/8, 4/4 and 8/0, so each item gives up 8 pixels and the columns stay
            // equal in width.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount

            if (position >= spanCount) {
                outRect.top = spacing
            }
        } else {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }

        if (currentRow == 0) {
            outRect.top += topOffset
        }

        if (currentRow == maxRow) {
            outRect.bottom += bottomOffset
        }
    }
}
