/*
 * Carries out the placement pass for the scrollable tab row once TabRowMeasurePolicy has measured
 * the tabs and chosen the layout size. Tabs are placed left to right, and their positions are
 * recorded as TabPosition values. Those positions then drive the divider and indicator, which are
 * subcomposed during placement. Finally the shared ScrollableTabData is used to launch an animated
 * scroll when the selected index differs from the one seen in the previous layout.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Places the tabs, the divider and the indicator, then scrolls the row so that
 * the selected tab is centered.
 */
class TabRowPlacement(
    private val padding: Int,
    private val tabPlaceables: List<Placeable>,
    private val measureScope: SubcomposeMeasureScope,
    private val dividerContent: @Composable () -> Unit,
    private val state: ScrollableTabData,
    private val selectedTab: Int,
    private val tabSpacing: Dp,
    private val constraints: Constraints,
    private val layoutWidth: Int,
    private val layoutHeight: Int,
    private val indicatorContent: @Composable (List<TabPosition>) -> Unit,
) : (Placeable.PlacementScope) -> Unit {

    /**
     * The layout() call in TabRowMeasurePolicy invokes this, with the measure scope kept so it can
     * subcompose and convert units.
     */
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            with(measureScope) {
                val tabPositions = mutableListOf<TabPosition>()
                // The first tab starts after the leading edge padding, in pixels.
                var left = padding
                tabPlaceables.forEach {
                    it.placeRelative(left, 0)
                    // Positions are stored as dp values so the indicator modifiers can convert
                    // them back with .dp.
                    tabPositions.add(TabPosition(left.toDp().value, it.width.toDp().value))
                    // Each step advances by the spacing plus the tab width. With padding 52px,
                    // spacing 32px and tab widths 100 and 80, the tabs start at 52 and 184.
                    left += tabSpacing.roundToPx() + it.width
                }

                // The divider is measured at exactly the row width, with no minimum height, and
                // sits on the bottom edge.
                subcompose(TabBarPart.Divider, dividerContent).forEach {
                    val placeable = it.measure(
                        constraints.copy(minHeight = 0, minWidth = layoutWidth, maxWidth = layoutWidth)
                    )
                    placeable.placeRelative(0, layoutHeight - placeable.height)
                }

                // The indicator is composed only now, because it needs the tab positions collected
                // above. It fills the whole row so its own modifiers can position it.
                subcompose(TabBarPart.Indicator) {
                    indicatorContent(tabPositions)
                }.forEach {
                    it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                }

                // Scroll only when the selection changed since the last layout.
                if (state.previousIndex != selectedTab) {
                    // The index is recorded before scrolling, so later placements with the same
                    // selection do not animate again.
                    state.previousIndex = selectedTab
                    // An index outside the tabs skips the scroll altogether.
                    tabPositions.getOrNull(selectedTab)?.let { selectedPosition ->
                        val lastTab = tabPositions.last()
                        // This is the right edge of the last tab plus the trailing padding, which
                        // is the full content width in pixels.
                        val totalTabRowWidth = (lastTab.left + lastTab.width).dp.roundToPx() + padding
                        // Subtracting the maximum scroll from the content width leaves the width
                        // of the viewport.
                        val visibleWidth = totalTabRowWidth - state.scrollState.maxValue
                        // The tab's left edge is shifted back by half the viewport less half the
                        // tab. With viewport 400, left 600 and width 100, this gives 600 - (200 -
                        // 50) = 450.
                        val centeredTabOffset = selectedPosition.left.dp.roundToPx() -
                            (visibleWidth / 2 - selectedPosition.width.dp.roundToPx() / 2)
                        val availableSpace = (totalTabRowWidth - visibleWidth).coerceAtLeast(0)
                        // The target is clamped to the scrollable range, so with 300 available the
                        // 450 becomes 300.
                        val scrollOffset = centeredTabOffset.coerceIn(0, availableSpace)
                        if (state.scrollState.value != scrollOffset) {
                            // animateScrollTo suspends, so it runs in the remembered scope rather
                            // than in the placement pass.
                            state.coroutineScope.launch {
                                state.scrollState.animateScrollTo(scrollOffset, TabRowScrollSpec)
                            }
                        }
                    }
                }
            }
        }
    }
}
