/*
 * Wraps the pager's current page as a () -> Int, so snapshotFlow can observe it and emit each page
 * change.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState

internal class DriverDetailsPagerStateProvider(private val pagerState: ResizablePagerState) :
    () -> Int {
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}
