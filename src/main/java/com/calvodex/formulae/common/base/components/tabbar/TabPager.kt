package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.PagerState

/**
 * Tab pages on an accompanist pager (TabBarHorizontalLayout) for callers whose page content takes
 * only the tab.
 */
@Composable
@OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class)
fun <T : TabTitled> TabPager(
    modifier: Modifier = Modifier,
    scrollable: Boolean = true,
    data: List<T>,
    content: @Composable (T) -> Unit,
    pagerState: PagerState,
) = TabBarHorizontalLayout(modifier, scrollable, data, { tab, _ -> content(tab) }, pagerState)

/** Tab heights with the small tab as tall as [height] (see TabHeightValues for [defaults]). */
fun TabBarConfig(height: Dp, defaults: Int): TabHeightValues = TabHeightValues(height.value, defaults)
