/*
 * Animates the pager to a TabClicked effect's index, landing exactly on that page. Other effects
 * make the cast throw.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState

internal suspend fun ScrollToPageEffect(pagerState: ResizablePagerState, effect: DriversAction) {
    pagerState.animateScrollToPage(page = (effect as DriversAction.TabClicked).index, pageOffsetFraction = 0f)
}
