/*
 * Draws one card for the driver standing at a given index in the entity's driverLastRaceStandings,
 * tinted by teamColorFromCode and labeled by LabelText.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.teams_drivers_common.extensions.teamColorFromCode
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriversStandingEntity

class StandingsItemContent(
    val entity: TeamDriversStandingEntity
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // getOrNull returns null for an index out of range, so nothing is drawn instead of
        // throwing; LazyRowItems relies on this when it always requests three items.
        entity
            .driverLastRaceStandings
            .getOrNull(index)
            ?.let {
                // Padding comes after the size, so the 27dp slot holds a card surface 27 - 2 - 2 =
                // 23dp tall.
                Card(
                    modifier = Modifier
                        .height(27.dp)
                        .width(45.dp)
                        .padding(vertical = 2.dp),
                    backgroundColor = it.teamColorFromCode(),
                    content = {
                        LabelText(driverStanding = it)
                    }
                )
            }
    }
}
