/*
 * Suspends while the pager animates to the clicked tab index at page offset zero; other event
 * types throw.
 */
package com.calvodex.formulae.live_hub.screens

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal suspend fun ScrollToPageEffect(pagerState: PagerState, tabClick: LiveHubEvent) {
    pagerState.animateScrollToPage((tabClick as LiveHubEvent.OnTabClicked).index, 0f)
}
