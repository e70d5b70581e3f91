/*
 * Draws the chip for season p2. It highlights the chip when that season equals state.currentSeason
 * and sends ChangeSeason on click. The label comes from the boxset_season_chip resource.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.chip.Chip
import com.calvodex.formulae.common.base.components.chip.CustomChipColors
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors

class SeasonChipsRowItemLambda(
    private val state: BoxsetDetailsState,
    private val seasons: List<String>,
    private val onSeasonSelected: (VideoPlayerEvent) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var p4 = p4
        // If the caller left p2's bits under mask 112 unset, it asks the composer and records 32
        // when p2 changed, or 16 when not. For example, p4 0 with an unchanged index becomes 16.
        if (p4 and 112 == 0) {
            p4 = p4 or if (p3.changed(p2)) 32 else 16
        }
        // Skips only when p4 masked with 721 equals 144 and the composer is skipping. For example,
        // p4 144 can skip, while p4 16 gives 16 and always draws.
        if (p4 and 721 != 144 || !p3.skipping) {
            Chip(
                isEnabled = state.currentSeason == seasons[p2],
                label = ofResource(R.string.boxset_season_chip, seasons[p2]),
                textWeight = FontWeight.Medium,
                colors = CustomChipColors(
                    AppColors.Blue,
                    AppColors.Translucent,
                    AppColors.White,
                    AppColors.White,
                    AppColors.White.copy(alpha = 0.3f),
                ),
                onClick = SeasonChipClickLambda(p2, seasons, onSeasonSelected), composer = p3, changed1 = 196608, changed2 = 19)
        } else {
            // The composer skips this item's group.
            p3.skipToGroupEnd()
        }
    }
}
