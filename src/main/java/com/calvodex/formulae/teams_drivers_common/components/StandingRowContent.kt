/*
 * Shows one entry's driverFinishPosition as centered text spanning its container's width. The
 * index and list are kept as fields and only read when the composable invoke runs, so callers
 * build an instance and call it straight away.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.teams_drivers_domain.entity.DriverLastRaceStandingEntity

/**
 * Reading standings[index] throws if index is outside 0 until standings.size; LastRaceStandings
 * keeps it in range by using the list size as its item count.
 */
class StandingRowContent(
    val index: Int,
    val standings: List<DriverLastRaceStandingEntity>
) {
    @Composable
    operator fun invoke() {
        // The text style starts from the theme's subtitle2 and overrides only size, weight and
        // family.
        Box(
            modifier = Modifier.fillMaxWidth(),
            content = {
                StringText(
                    value = standings[index].driverFinishPosition,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(alignment = Alignment.Center),
                    color = AppColors.DarkBlue,
                    alignment = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle2.copy(
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamilies.FeSansMini
                    )
                )
            }
        )
    }
}
