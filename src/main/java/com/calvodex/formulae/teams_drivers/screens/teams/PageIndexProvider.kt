/*
 * Exposes the pager's current page as a no-argument function, which snapshotFlow observes for
 * changes.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState

class PageIndexProvider(private val pagerState: ResizablePagerState) : () -> Int {
    override operator fun invoke() = pagerState.currentPage
}
