package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.standings.screens.StandingsTabEvent2 as StandingsTabEvent

import androidx.compose.runtime.Composable

// Tab slot content: renders a single tab with the shared event callback
internal class StandingsTabsComposable(
    private val onEvent: (StandingsTabEvent) -> Unit,
) {
    @Composable
    operator fun invoke(
        tab: StandingsTab,
        selected: Boolean,
    ) {
        // onEvent is passed through unchanged, so every tab reports selection through one shared
        // callback.
        TabContent(
            tab = tab,
            selected = selected,
            onTabSelected = onEvent,
        )
    }
}
