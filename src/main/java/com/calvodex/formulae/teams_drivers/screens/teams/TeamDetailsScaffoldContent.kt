/*
 * A composable lambda that renders TeamDetailsScaffold with the stored screen state, scaffold
 * state, event callback and pager state. It ignores the changed value passed to invoke and sends
 * the stored flags with the low bit set, so the scaffold's inputs come only from what was given at
 * construction.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState

internal class TeamDetailsScaffoldContent(
    private val state: TeamDetailsScreenState,
    private val scaffoldState: ScaffoldState,
    private val onEvent: (TeamsEvent) -> Unit,
    private val pagerState: ResizablePagerState,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        TeamDetailsScaffold(
            state = state,
            scaffoldState = scaffoldState,
            onEvent = onEvent,
            pagerState = pagerState,
            composer = composer,
            changed = flags or 1
        )
    }
}
