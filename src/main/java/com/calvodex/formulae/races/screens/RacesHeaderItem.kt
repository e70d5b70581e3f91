/*
 * Draws the header item of the race detail list: either a session header plus a race item, or a
 * background item, always followed by the tab bar. Every child reports to the same onItemClick,
 * and the tab bar shares the screen state and pager state.
 */
package com.calvodex.formulae.races.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calvodex.formulae.sports_domain.entity.RaceDetailEntity
import com.calvodex.formulae.sports_domain.entity.RaceState
import com.google.accompanist.pager.PagerState

internal class RacesHeaderItem(
    private val sportsEvent: RaceDetailEntity,
    private val onItemClick: (action: RacesAction) -> Unit,
    private val state: RaceDetailScreenState,
    private val pagerState: PagerState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only races whose state is a SessionState get the session header; all other states use
        // the background item.
        if (sportsEvent.state is RaceState.SessionState) {
            SessionStateHeader()
            RaceItem(sportsEvent, onItemClick)
        } else RaceBackgroundItem(sportsEvent, onItemClick)

        RaceTabBar(
            state = state,
            pagerState = pagerState,
            onAction = onItemClick
        )
    }
}
