package com.calvodex.formulae.races.screens

import com.google.accompanist.pager.PagerState

/**
 * Moves the pager to the page given by a tab click effect, with a page offset of zero.
 */
internal suspend fun RaceDetailPageScrollEffect(
    pager: PagerState,
    event: RaceDetailEffect
) {
    // Any effect other than OnTabClicked fails the cast with ClassCastException.
    pager.animateScrollToPage((event as RaceDetailEffect.OnTabClicked).index, 0f)
}
