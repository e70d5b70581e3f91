package com.calvodex.formulae.common.base.components.pagerstate

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Pager state backed by a [LazyListState], with a page size that can change.
 *
 * @param initialPage Initial page
 */
class ResizablePagerState(initialPage: Int) {

    private val unboundedLimit: Int = Int.MAX_VALUE

    /**
     * The state from which to read the scroll position of the list.
     */
    var lazyListState = LazyListState(initialPage)

    /**
     * The current page
     */
    var currentPage by mutableStateOf(initialPage)

    /**
     * Offset of the current page as a fraction of its size plus [pageSize], clamped to the -0.5 to 0.5 range.
     */
    val pageOffsetFraction by derivedStateOf {
        var fraction = 0f
        val visible = lazyListState.layoutInfo.visibleItemsInfo
        // If the current page is not visible, the fraction stays 0.
        val targetPage = visible.lastOrNull {
            it.index == currentPage
        }
        targetPage?.let { page ->
            fraction = -page.offset.toFloat() / (page.size + pageSize)
            fraction = fraction.coerceIn(-0.5f, 0.5f)
        }
        fraction
    }

    /**
     * The page being scrolled to by [animateScrollToPage], or null.
     */
    private var targetPage: Int? by mutableStateOf(null)

    /**
     * Size added to each item's size when computing page offsets
     */
    private var pageSizeState: Int by mutableStateOf(0)
    val pageSize get() = pageSizeState

    /**
     * Number of pages the list holds.
     */
    val pageCount: Int get() = lazyListState.layoutInfo.totalItemsCount

    /**
     * Scrolls to the provided page index with the given offset fraction.
     */
    suspend fun animateScrollToPage(page: Int, pageOffsetFraction: Float = 0f) {
        require(page >= 0) { "page[$page] must be >= 0" }
        // Fractions outside -1..1 throw IllegalArgumentException before any scrolling starts.
        require(pageOffsetFraction >= -1 && pageOffsetFraction <= 1) { "pageOffset must be >= -1 and <= 1" }

        try {
            // mark the page being scrolled to
            targetPage = page

            val startPage = lazyListState.firstVisibleItemIndex
            val delta = page - startPage
            // limitPage lies three pages before the target, on the side of the start page. For
            // example, start 2 and page 10 give 7.
            val limitPage =
                if (delta > 0) page - 3
                else page + 3

            if (abs(delta) > 3) lazyListState.scrollToItem(limitPage)

            // negligible offset
            if (abs(pageOffsetFraction) <= 0.005f) {
                lazyListState.animateScrollToItem(page, 0)
                return
            }

            // Runs an empty scroll on the list before measuring the target page
            lazyListState.scroll { }

            val visible = lazyListState.layoutInfo.visibleItemsInfo
            val getPage = visible.firstOrNull { it.index == page }

            getPage?.let { p ->
                return lazyListState.animateScrollToItem(
                    page,
                    ((p.size + pageSize) * pageOffsetFraction).roundToInt()
                )
            }

            // With no visible items, the call returns without scrolling.
            if (visible.isEmpty()) return

            val fullDelta = visible.first().size + pageSize
            lazyListState.animateScrollToItem(
                page,
                (fullDelta * pageOffsetFraction).roundToInt()
            )

            val targetPage = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull {
                it.index == page
            }
            // If the target's measured size differs from fullDelta, the offset is recomputed from
            // the target's own size.
            targetPage?.let {
                    target ->
                if (target.size + pageSize != fullDelta) lazyListState.animateScrollToItem(
                        page,
                        ((target.size + pageSize) * pageOffsetFraction).roundToInt()
                    )
            }
        } finally {
            // Cleared on every exit, including early returns and cancellation.
            targetPage = null
        }
    }

}
