/*
 * Renders one row of a lazy session list: the session at the given index as a schedule sheet, then
 * a divider. Clicks on schedule items go through RaceInfoClickLambda, so each action carries the
 * race id taken from the screen state.
 */
package com.calvodex.formulae.races.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.live_hub.screens.schedule.ScheduleSessionScreens
import com.calvodex.formulae.sports_domain.entity.SessionEntity

internal class RacesItemsContent(
    private val state: RaceDetailScreenState,
    private val races: List<SessionEntity>,
    private val onItemClick: (RacesAction) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        val callback = RaceInfoClickLambda(onItemClick, state)

        ScheduleSessionScreens.ScheduleSessionSheet(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            isUtc = state.isLocalTime,
            session = races[index],
            hasItemResults = races[index].hasResults,
            onItemClick = callback,
        )

        // The divider uses the same 16dp horizontal inset as the sheet, so the two line up.
        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = AppColors.Surface
        )
    }
}
