/*
 * Adapters that map the team detail screen's parameter names onto the shared tab row, placeholder
 * and resizable pager. Nothing is computed here, and each call forwards its arguments. In TabBar,
 * tabSelectedBG becomes the row background, tabTextColor the selected content colour and
 * labelTextColor the unselected one.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * The names the team detail screen uses for the tab row, its placeholder and the pager under it:
 * [TabBarPagerStateRow], [TabBarLazyRow] and [TabBarResizableHorizontalPager].
 */
@Composable
fun TabBar(
    height: TabHeightValues,
    tabList: List<TabTitled>,
    currentPageIndex: Int,
    pagerState: ResizablePagerState,
    tabSelectedBG: Color = AppColors.Primary,
    tabTextColor: Color = AppColors.White,
    indicatorColor: Color = AppColors.CyanTint,
    labelTextColor: Color = AppColors.White,
    onTabClicked: (Int) -> Unit,
) = TabBarPagerStateRow(
    tabHeights = height,
    data = tabList,
    selectedTab = currentPageIndex,
    pagerState = pagerState,
    backgroundColor = tabSelectedBG,
    indicatorColor = indicatorColor,
    unselectedContentColor = labelTextColor,
    selectedContentColor = tabTextColor,
    onTabClick = onTabClicked,
)

/**
 * The placeholder takes only the heights and a background, with no tabs, pager or click handler.
 */
@Composable
fun TabBarPlaceholder(height: TabHeightValues, backgroundColor: Color = AppColors.Primary) =
    TabBarLazyRow(tabHeights = height, backgroundColor = backgroundColor)

/**
 * Only the names change: iconTextList becomes the pager's data, and content receives an Int from
 * the pager.
 */
@Composable
fun <T : TabTitled> TeamsStandings(
    modifier: Modifier = Modifier,
    pagerState: ResizablePagerState,
    iconTextList: List<T>,
    content: @Composable (Int) -> Unit,
) = TabBarResizableHorizontalPager(modifier = modifier, pagerState = pagerState, data = iconTextList, content = content)
