/*
 * Measures the scrollable tab row during each layout pass. Every tab is measured without a minimum
 * width, and the row's size is computed from the tab widths, the spacing and the edge padding.
 * Placement is handed to TabRowPlacement, along with everything it needs to place the tabs and add
 * the divider and indicator.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.max

/**
 * Measures the tabs at their own width and sizes the row to fit all of them.
 */
class TabRowMeasurePolicy(
    private val edgePadding: Dp,
    private val tabs: @Composable () -> Unit,
    private val tabSpacing: Dp,
    private val dividerContent: @Composable () -> Unit,
    private val state: ScrollableTabData,
    private val selectedTab: Int,
    private val indicatorContent: @Composable (List<TabPosition>) -> Unit,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    /**
     * SubcomposeLayout calls this on every measure pass.
     */
    override fun invoke(measureScope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult =
        with(measureScope) {
            val padding = edgePadding.roundToPx()
            // Dropping minWidth lets each tab take its own width, even if the parent demands a
            // minimum.
            val tabConstraints = constraints.copy(minWidth = 0)

            // Each composable the tabs lambda emits becomes one placeable, in emission order.
            val tabPlaceables = subcompose(TabBarPart.Tabs, tabs).map {
                it.measure(tabConstraints)
            }

            // Edge padding on both sides plus the spacing between neighbouring tabs.
            var layoutWidth = max(0, tabPlaceables.size - 1) * tabSpacing.roundToPx() + padding * 2
            // The row height is that of the tallest tab.
            var layoutHeight = 0
            tabPlaceables.forEach {
                // For example, 3 tabs of 100, 80 and 120 px with 32px spacing and 32px padding
                // give 64 + 64 + 300 = 428.
                layoutWidth += it.width
                layoutHeight = max(layoutHeight, it.height)
            }

            // The size is fixed here, but children are placed later when TabRowPlacement runs. No
            // alignment lines are reported.
            layout(
                layoutWidth,
                layoutHeight,
                emptyMap(),
                TabRowPlacement(
                    padding,
                    tabPlaceables,
                    measureScope,
                    dividerContent,
                    state,
                    selectedTab,
                    tabSpacing,
                    constraints,
                    layoutWidth,
                    layoutHeight,
                    indicatorContent,
                )
            )
        }
}
