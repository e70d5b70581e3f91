/*
 * Animates the pager to the page index an OnTabClicked event carries, landing at offset 0; other
 * event types throw ClassCastException before any scrolling.
 */
package com.calvodex.formulae.teams_drivers.screens

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class TabScrollEffect(private val pagerState: PagerState, private val tabAction: TeamsDriversScreenEvent): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage((tabAction as TeamsDriversScreenEvent.OnTabClicked).index, 0f)
    }
}
