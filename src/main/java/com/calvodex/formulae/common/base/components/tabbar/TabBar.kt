/*
 * Composables for tab bars and the pagers they control. Two tab rows draw an indicator whose
 * offset comes from a pager state, either the app's ResizablePagerState or the accompanist
 * PagerState. A row and a pager given the same state therefore move together, while the
 * highlighted tab still follows the separate selectedTab index. A placeholder row shows a fixed
 * number of non-scrollable items. Two pagers are included: one wraps the accompanist
 * HorizontalPager, and the other builds a pager from a LazyRow with Snapper fling, writing the
 * settled page back into ResizablePagerState.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState
import com.calvodex.formulae.common.base.components.pagerstate.rememberPagerState
import com.calvodex.formulae.common_resources.theme.AppColors
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.rememberLazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior

/**
 * The tab highlight comes from selectedTab, but the indicator position comes from pagerState, so
 * during a swipe the indicator can move ahead of the highlighted tab.
 */
@Composable
fun TabBarPagerStateRow(
    tabHeights: TabHeightValues = TabHeightValues(42f, 2),
    data: List<TabTitled>,
    selectedTab: Int,
    pagerState: ResizablePagerState,
    backgroundColor: Color = AppColors.Primary,
    indicatorColor: Color = AppColors.CyanTint,
    unselectedContentColor: Color = AppColors.White,
    selectedContentColor: Color = AppColors.White,
    onTabClick: (Int) -> Unit,
) {
    // Uses TabBarDivider as the divider, while TabBarAccompanistRow uses TabBarItemDivider; 16 dp
    // of edge padding sits before the first tab and after the last.
    TabRow(
        selectedTabIndex = selectedTab,
        tabsContent = { positions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.pagerTabIndicatorOffset(
                    pagerState = pagerState,
                    tabPositions = positions
                ),
                height = 2.dp,
                color = indicatorColor
            )
        },
        divider = TabBarComposables.TabBarDivider,
        containerColor = backgroundColor,
        edgePadding = 16.dp,
        tabs = {
            for (t in data.indices) {
                // Each tab captures its own index t, so tapping the third tab calls onTabClick(2);
                // contentPadding is empty, so spacing depends on tabHeights and the title content.
                TabItem(
                    tabHeights = tabHeights,
                    contentPadding = PaddingValues(),
                    isSelected = selectedTab == t,
                    onTabClicked = { onTabClick(t) },
                    selectedContentColor = selectedContentColor,
                    unselectedContentColor = unselectedContentColor
                ) {
                    // TabTitleContent returns a composable lambda, and the trailing () invokes it
                    // here, receiving the item, its index and the selected index.
                    TabTitleContent(data[t], t, selectedTab)()
                }
            }
        }
    )
}

/**
 * Loading placeholder with tabCount items (default 4), spaced 8 dp apart; user scrolling is turned
 * off.
 */
@Composable
fun TabBarLazyRow(
    tabHeights: TabHeightValues = TabHeightValues(42f, 2),
    tabCount: Int = 4,
    backgroundColor: Color = AppColors.Primary,
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = false,
        content = {
            items(tabCount) {
                // TabPlaceholderItem returns a function of the item scope and index, which is
                // applied to this scope and the current index.
                TabPlaceholderItem(tabHeights)(this, it)
            }
        }
    )
}

/**
 * Same layout as TabBarPagerStateRow, but driven by an accompanist PagerState and using
 * TabTitleItemContent for titles.
 */
@Composable
fun TabBarAccompanistRow(
    tabHeights: TabHeightValues = TabHeightValues(42f, 2),
    data: List<TabTitled>,
    selectedTab: Int,
    pagerState: PagerState,
    backgroundColor: Color = AppColors.Primary,
    indicatorColor: Color = AppColors.CyanTint,
    unselectedContentColor: Color = AppColors.White,
    selectedContentColor: Color = AppColors.White,
    onTabClick: (Int) -> Unit,
) {
    TabRow(
        selectedTabIndex = selectedTab,
        tabsContent = { positions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.pagerTabIndicatorOffset(
                    pagerState = pagerState,
                    tabPositions = positions
                ),
                height = 2.dp,
                color = indicatorColor
            )
        },
        divider = TabBarComposables.TabBarItemDivider,
        containerColor = backgroundColor,
        edgePadding = 16.dp,
        tabs = {
            for (t in data.indices) {
                TabItem(
                    tabHeights = tabHeights,
                    contentPadding = PaddingValues(),
                    isSelected = selectedTab == t,
                    onTabClicked = { onTabClick(t) },
                    selectedContentColor = selectedContentColor,
                    unselectedContentColor = unselectedContentColor
                ) {
                    TabTitleItemContent(data[t], t, selectedTab)()
                }
            }
        }
    )
}

/**
 * Pager over data that tells each page whether it is the settled screen, so pages can react only
 * once a swipe has finished.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun <T : TabTitled> TabBarHorizontalLayout(
    modifier: Modifier = Modifier,
    scrollable: Boolean = true,
    data: List<T>,
    screenToLoad: @Composable (T, Boolean) -> Unit,
    pagerState: PagerState,
) {
    // keep track of selected screen while scrolling
    val currentScreen: MutableState<T?> = remember {
        // Starts as the first item, or null when data is empty; remember has no key, so this
        // initial value is computed only once.
        mutableStateOf(data.firstOrNull())
    }
    LaunchedEffect(pagerState.currentPage, pagerState.currentPageOffset) {
        // The effect restarts on every page or offset change but only writes when the offset is
        // exactly 0; while swiping from page 1 to page 2, currentScreen stays on page 1 until the
        // pager settles.
        if (pagerState.currentPageOffset == 0.0f) {
            currentScreen.value = data.getOrNull(pagerState.currentPage)
        }
    }

    HorizontalPager(
        count = data.size,
        modifier = modifier,
        state = pagerState,
        key = null,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = scrollable,
        contentPadding = PaddingValues(bottom = 1.dp),
        itemSpacing = 0.dp
    ) {
        // getOrNull skips any page index that has no matching item in data.
        data.getOrNull(it)?.let { first ->
            // tell the page whether it is the settled screen
            val selected = first == currentScreen.value
            // Selection uses equality, so if two items in data are equal, both of their pages
            // receive true.
            screenToLoad(first, selected)
        }
    }
}

/**
 * LazyRow-based pager whose scroll position lives in pagerState.lazyListState; snapping and
 * current page tracking come from the Snapper layout info.
 */
@OptIn(ExperimentalSnapperApi::class)
@Composable
fun <T : TabTitled> TabBarResizableHorizontalPager(
    modifier: Modifier = Modifier,
    pagerState: ResizablePagerState = rememberPagerState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    data: List<T>,
    scrollable: Boolean = false,
    content: @Composable (Int) -> Unit,
) {
    // End padding is resolved for left-to-right layout, whatever the actual layout direction is.
    val layoutInfo = rememberLazyListSnapperLayoutInfo(
        lazyListState = pagerState.lazyListState,
        endContentPadding = contentPadding.calculateEndPadding(LayoutDirection.Ltr)
    )
    // once scrolling stops, take the snapped item as the current page
    LaunchedEffect(pagerState.lazyListState.isScrollInProgress) {
        if (!pagerState.lazyListState.isScrollInProgress) {
            // When scrolling stops and Snapper reports no current item, the page falls back to 0.
            pagerState.currentPage = layoutInfo.currentItem?.index ?: 0
        }
    }
    // This state starts at 0 and is handed to TabRowItems for every item; its value here decides
    // whether size changes are animated.
    val currentScreen = remember {
        mutableStateOf(0)
    }
    val typeStringCount = currentScreen.value
    // For values above 0, animateContentSize is placed before the caller's modifier; at 0, the
    // caller's modifier is used alone.
    val pagerModifier = if (typeStringCount > 0) {
        Modifier.animateContentSize()
            .then(modifier)
    } else {
        modifier
    }
    // The fling shares the same layoutInfo, so flings end aligned to an item.
    val flingBehavior = rememberSnapperFlingBehavior(layoutInfo = layoutInfo)

    LazyRow(
        modifier = pagerModifier,
        state = pagerState.lazyListState,
        contentPadding = contentPadding,
        userScrollEnabled = scrollable,
        flingBehavior = flingBehavior,
        content = {
            items(data.size) {
                // TabRowItems returns a function of the item scope and index, which receives the
                // shared currentScreen state and the page content.
                TabRowItems(currentScreen, content)(this, it)
            }
        }
    )
}
