/*
 * Renders one team row plus a divider for each lazy list index. It looks up the team in items,
 * turns its hex colour into a Color and wraps onAction in a TeamClickAction, so a tap sends
 * TeamClicked. Skipping depends on both the incoming changed bits and whether the index changed.
 */
package com.calvodex.formulae.standings.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.sports_domain.entity.TeamStandingsEntity
import com.calvodex.formulae.standings.screens.item.StandingsRow

class StandingsItemsLambda(private val items: List<TeamStandingsEntity>, private val onAction: (StandingsTeamsEvent) -> Unit) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Record whether the item index changed unless the caller already knows
        val intValue: Int = if ((changed and 0x70) == 0) {
            // Example: changed 0 with an unchanged index becomes 16, and changed 128 becomes 144.
            changed or (if (composer.changed(index)) 32 else 16)
        } else changed

        // Only values whose masked bits equal 144 may skip. So 144 skips when the composer is
        // skipping, but 16 alone still draws the row.
        if ((intValue and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val teamStandingsEntity = items[index]
            StandingsRow(
                teamName = teamStandingsEntity.teamName,
                teamPoints = teamStandingsEntity.teamPoints,
                rankPosition = teamStandingsEntity.teamPosition,
                teamColor = teamStandingsEntity.teamColor.hexValue().hexToColor(),
                onTeamClick = TeamClickAction(onAction, teamStandingsEntity),
                composer = composer, changedFlags = 0)
            Divider(modifier = Modifier.padding(horizontal = 12.dp), color = AppColors.SurfaceVariant, composer = composer, changedFlags = 6, defaultFlags = 12)
        }
    }
}
