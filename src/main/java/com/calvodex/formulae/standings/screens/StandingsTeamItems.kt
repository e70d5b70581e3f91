/*
 * Renders one standings row per lazy-list index. It reads teams[index] and passes StandingsRow the
 * position, the team colour converted from hex, the image and flag URLs, the TLA, the team id and
 * the points. It wires a TeamDetailsClickAction for taps. A SurfaceVariant divider follows each
 * row.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.sports_domain.entity.DriverStandingsEntity
import com.calvodex.formulae.standings.screens.item.StandingsRow

class StandingsTeamItems(
    val teams: List<DriverStandingsEntity>,
    val onTeamClick: (StandingsScreenEvent) -> Unit,
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        item: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // Records whether the index changed when the caller left its bits unset.
        val changed1 = if ((changed and 0b01110000) == 0) changed or composer.changed(index).let { if (it) 32 else 16 } else changed
        // 721 is 0x2d1. For example, changed 128 with an unchanged index becomes 144, which masks
        // to 144, so the item skips while the composer is skipping.
        if ((changed1 and 721) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // An index outside teams throws IndexOutOfBoundsException; the builder sizes the items
        // from teams.size.
        val standing = teams[index]
        StandingsRow(
            standing.driverPosition,
            standing.teamColor.hexValue().hexToColor(),
            standing.driverImageUrl,
            standing.driverCountryFlagUrl,
            standing.driverTLA,
            standing.teamId,
            standing.driverPoints,
            TeamDetailsClickAction(onTeamClick, standing),
            composer,
            0
        )
        // Drawn after every row, so the last row also gets a divider.
        Divider(
            horizontalPaddingOf(
                    androidx.compose.ui.Modifier,
                    12f,
                    0.0f,
                    2
                ),
            AppColors.SurfaceVariant,
            0.0f,
            0.0f,
            composer,
            6,
            12
        )
    }

}
