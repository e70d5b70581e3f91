/*
 * Suspends while the pager animates to the page named by a tab-click event, so it must run inside
 * a coroutine.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

import com.google.accompanist.pager.PagerState

internal suspend fun EditFollowingSaveEffect(
    pagerState: PagerState,
    event: EditFollowingEvent,
) {
    // Only OnTabClicked is accepted, and any other EditFollowingEvent throws ClassCastException
    // here.
    val index = (event as EditFollowingEvent.OnTabClicked).index
    // An offset of 0f lands on the start of the page, not partway into it.
    pagerState.animateScrollToPage(index, 0f)
}
