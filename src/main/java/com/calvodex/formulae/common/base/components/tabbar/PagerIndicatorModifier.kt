/*
 * Turns the scroll progress of an Accompanist pager into a horizontal offset and width for a tab
 * indicator. The current tab and the target tab are looked up in the given tab positions, and the
 * indicator is interpolated between them by how far the page has scrolled. The result is laid out
 * along the bottom edge of the row.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.google.accompanist.pager.PagerState
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Moves the tab indicator along with the pager's scroll position.
 */
fun Modifier.pagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>,
): Modifier = composed {
    // With no pages, the modifier is returned unchanged and tabPositions is never indexed.
    if (pagerState.pageCount == 0) return@composed this

    // The current page is clamped to the last tab, so with 5 pages and 3 tabs, page 4 maps to tab
    // 2.
    val currentTab = tabPositions[min(tabPositions.lastIndex, pagerState.currentPage)]
    val targetPage = pagerState.targetPage
    // This is null when the target page has no tab, which sends control to the else branch.
    val targetTab = tabPositions.getOrNull(targetPage)

    val targetIndicatorOffset: Dp
    val targetIndicatorWidth: Dp
    if (targetTab != null) {
        val targetDistance = abs(targetPage - pagerState.currentPage)
        // The divisor is kept at least 1 so equal pages do not divide by zero. For example, moving
        // from page 1 to page 3 with an offset of 0.5 gives 0.5 / 2 = 0.25.
        val fraction = abs(pagerState.currentPageOffset / max(targetDistance, 1))
        targetIndicatorOffset = lerp(currentTab.left.dp, targetTab.left.dp, fraction)
        // Taking abs keeps the interpolated width from going negative.
        targetIndicatorWidth = Dp(abs(lerp(currentTab.width.dp, targetTab.width.dp, fraction).value))
    } else {
        targetIndicatorOffset = currentTab.left.dp
        targetIndicatorWidth = currentTab.width.dp
    }

    // The box is pinned to the bottom start first, so the offset and width that follow move the
    // indicator from the left edge.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = targetIndicatorOffset)
        .width(targetIndicatorWidth)
}
