/*
 * Provides a horizontally scrollable tab row whose tabs, divider and indicator are laid out by
 * TabRowMeasurePolicy inside a SubcomposeLayout. The scroll state and coroutine scope are bundled
 * into a remembered ScrollableTabData. The placement step reads and updates that object to animate
 * the selected tab toward the centre. TabRowScrollSpec, with its easing, sets the timing of that
 * animation.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * This easing curve is used by TabRowScrollSpec.
 */
val TabRowScrollEasing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)

/** Animation used when the row scrolls to bring the selected tab into view. */
val TabRowScrollSpec = tween<Float>(durationMillis = 250, easing = TabRowScrollEasing)

/**
 * Horizontally scrollable tab row that keeps the selected tab centered.
 */
@Composable
fun TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(containerColor),
    edgePadding: Dp = TabRowDefaults.ScrollableTabRowPadding,
    tabSpacing: Dp = 16.dp,
    tabsContent: @Composable (tabPositions: List<TabPosition>) -> Unit = @Composable { tabPositions ->
        TabRowDefaults.Indicator(
            TabAnimatedModifier(tabPositions[selectedTabIndex])(Modifier)
        )
    },
    divider: @Composable () -> Unit = @Composable { TabRowDefaults.Divider() },
    tabs: @Composable () -> Unit
) {
    // Surface paints the container colour and provides contentColor to the tabs drawn inside it.
    Surface(
        modifier = modifier,
        color = containerColor,
        contentColor = contentColor,
    ) {
        // The scroll position is read and animated from TabRowPlacement through
        // pagerIndicatorState.
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Keying on both values keeps one ScrollableTabData across recompositions. This lets its
        // previousIndex persist between layouts so the row scrolls only when the selection
        // changes.
        val pagerIndicatorState = remember(scrollState, coroutineScope) {
            ScrollableTabData(scrollState, coroutineScope)
        }

        // horizontalScroll comes after wrapContentSize, so the content may be wider than the
        // viewport and scroll. wrapContentSize(CenterStart) starts a row narrower than the screen
        // at the left edge. clipToBounds keeps the scrolled content inside the row.
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(align = Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds(),
            measurePolicy = TabRowMeasurePolicy(
                edgePadding = edgePadding,
                tabs = tabs,
                tabSpacing = tabSpacing,
                dividerContent = divider,
                state = pagerIndicatorState,
                selectedTab = selectedTabIndex,
                indicatorContent = tabsContent,
            )
        )
    }
}
