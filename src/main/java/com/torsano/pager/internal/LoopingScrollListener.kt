/*
 * Makes a vertical RecyclerView loop by jumping the position when scrolling reaches either end.
 */
package com.torsano.pager.internal

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class LoopingScrollListener(
    private val layoutManager: LinearLayoutManager,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
        val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()

        when {
            // Example with 5 items: scrolling down with item 4 visible jumps to 1, and scrolling
            // up with item 0 visible jumps to 3.
            lastVisibleItem == (layoutManager.itemCount - 1) && dy > 0 -> recyclerView.scrollToPosition(1)
            firstVisibleItem == 0 && dy < 0 -> recyclerView.scrollToPosition(layoutManager.itemCount - 2)
        }
    }
}
