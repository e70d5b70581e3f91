/*
 * Wraps the driver details scaffold as a composable lambda. On each composition it passes along
 * the screen state, scaffold state, event callback and pager state it was built with.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState

internal class DriversScreenContent(
    private val screenState: DriverDetailsScreenState,
    private val scaffoldState: ScaffoldState,
    private val onEvent: (DriverDetailsEvent) -> Unit,
    private val pagerState: ResizablePagerState,
    private val changedFlags: Int
) : @Composable () -> Unit {
    /**
     * The opt-in allows calls to APIs marked ExperimentalFoundationApi here without a compiler
     * warning.
     */
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    @Composable
    override fun invoke() {
        DriverDetailsScaffold(
            screenState,
            scaffoldState,
            onEvent,
            pagerState = pagerState
        )
    }
}
