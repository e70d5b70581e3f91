/*
 * Tab content that, for any section and selection, shows the race list and sends race clicks as
 * RaceClick events.
 */
package com.calvodex.formulae.races.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class TabBarComposable(
    private val state: RacesScreenState,
    private val onEvent: (RacesEvent) -> Unit
) : @Composable (SectionType, Boolean) -> Unit {
    @Composable
    override fun invoke(
        section: SectionType,
        selected: Boolean
    ) {
        // remember keeps one handler per onEvent, so recompositions reuse it.
        val onRaceEvent = remember(onEvent) { RaceClickLambda(onEvent) }
        RacesScreen.RaceList(state, onClick = onRaceEvent)
    }
}
