/*
 * Places a tab indicator for a ResizablePagerState using the same interpolation scheme as the
 * PagerState version. Here the target page is the current page itself. When that page has a tab,
 * both interpolation ends are the same tab, so the indicator sits exactly under it whatever
 * pageOffsetFraction is. When it has no tab, the else branch uses the clamped current tab.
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
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Positions the tab indicator under the current page of a [ResizablePagerState].
 */
fun Modifier.pagerTabIndicatorOffset(
    pagerState: ResizablePagerState,
    tabPositions: List<TabPosition>,
): Modifier = composed {
    // With no pages, the modifier is returned unchanged and the tab list is never indexed.
    if (pagerState.pageCount == 0) return@composed this

    // The current page is clamped to the last tab, so a page beyond the tab count still maps to a
    // real tab.
    val currentTab = tabPositions[min(tabPositions.lastIndex, pagerState.currentPage)]
    val targetPage = pagerState.currentPage
    // This is null when currentPage is past the last tab.
    val targetTab = tabPositions.getOrNull(targetPage)

    val targetIndicatorOffset: Dp
    val targetIndicatorWidth: Dp
    if (targetTab != null) {
        // Because targetPage equals currentPage, this is always 0, and max(…, 1) makes the divisor
        // 1.
        val targetDistance = abs(targetPage - pagerState.currentPage)
        val fraction = abs(pagerState.pageOffsetFraction / max(targetDistance, 1))
        // Both ends are currentTab here, so the offset equals currentTab.left for any fraction.
        targetIndicatorOffset = lerp(currentTab.left.dp, targetTab.left.dp, fraction)
        targetIndicatorWidth = Dp(abs(lerp(currentTab.width.dp, targetTab.width.dp, fraction).value))
    } else {
        targetIndicatorOffset = currentTab.left.dp
        targetIndicatorWidth = currentTab.width.dp
    }

    // The box is first aligned to the bottom start, so the offset and width then position the
    // indicator from the left edge.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = targetIndicatorOffset)
        .width(targetIndicatorWidth)
}
