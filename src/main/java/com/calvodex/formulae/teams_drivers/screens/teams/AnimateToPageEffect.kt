/*
 * Animates the pager to the index carried by a TeamsEvent2.TabClicked event, at page offset zero;
 * any other event type fails the cast.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState

internal suspend fun AnimateToPageEffect(pagerState: ResizablePagerState, event: TeamsEvent2) {
    pagerState.animateScrollToPage((event as TeamsEvent2.TabClicked).index, 0.0f)
}
