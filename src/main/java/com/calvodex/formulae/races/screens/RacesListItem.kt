/*
 * Shows the whole session list as a single lazy item through ScheduleContent, routing its actions
 * to onItemClick.
 */
package com.calvodex.formulae.races.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calvodex.formulae.sports_domain.entity.SessionEntity

internal class RacesListItem(
    private val state: RaceDetailScreenState,
    private val races: List<SessionEntity>,
    private val onItemClick: (RacesAction) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ScheduleContent(
            races = races,
            showHeader = true,
            onAction = onItemClick
        )
    }

}
