/*
 * Holds the screen state, pager state, event callback and flags so that RaceTabBar can later be
 * called as a composable function.
 */
package com.calvodex.formulae.races.screens

import androidx.compose.runtime.Composer
import com.google.accompanist.pager.PagerState

internal class RaceDetailScreenComposable(
    private val viewModel: RaceDetailScreenState,
    private val pagerState: PagerState,
    private val onEvent: (RacesAction) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored, and the stored flags are passed on with bit 1
        // set.
        RaceTabBar(
            viewModel,
            pagerState,
            onEvent,
            composer,
            changedFlags or 1
        )
    }
}
