/*
 * Jumps the pager straight to the clicked tab's page, with a zero offset within that page.
 */
package com.calvodex.formulae.standings.screens

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun ScrollToPageEffect(pagerState: PagerState, tabState: StandingsTabEvent) {
    // Only TabClicked is accepted; any other StandingsTabEvent fails this cast with
    // ClassCastException.
    val index = (tabState as StandingsTabEvent.TabClicked).index
    pagerState.scrollToPage(index, 0f)
}
