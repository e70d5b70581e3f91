/*
 * Renders one column of result cells per DriverLastRaceStandingEntity inside a lazy list. Each
 * column stacks three 45 dp tall cells: the race sequence label, the driver points in bold, and a
 * Surface tinted by teamColorFromCode on the finish position. StandingRowContent draws the
 * Surface's contents from the same index and list. The class is handed over wherever a
 * LazyListScope block is expected, so invoke runs while the lazy list is being built.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.common.base.components.TextComponents
import com.calvodex.formulae.teams_drivers_common.extensions.teamColorFromCode
import com.calvodex.formulae.teams_drivers_domain.entity.DriverLastRaceStandingEntity

/**
 * Acts as a LazyListScope content block. One item is emitted per entry in drivers, and each item
 * indexes drivers directly.
 */
class TeamDriverRow(private val drivers: List<DriverLastRaceStandingEntity>) : Function1<LazyListScope, Unit> {
    /**
     * Only registers item slots. Each item lambda reads drivers[idx] when that item is composed,
     * so an empty list emits no cells at all.
     */
    override fun invoke(lazyRow: LazyListScope) {
        // The row shows one entry per driver result.
        lazyRow.items(drivers.size) { idx ->
            Column {
                // Padding comes before background in the chain, so the Outline fill covers 41 dp
                // of the 45 dp height and leaves a 2 dp gap above and below.
                Box(
                    modifier = Modifier
                        .width(23.dp)
                        .height(45.dp)
                        .padding(vertical = 2.dp)
                        .background(AppColors.Outline)
                ) {
                    // fillMaxSize with TextAlign.Center centers the label horizontally in the 23
                    // dp cell. The 10 sp normal weight keeps it smaller than the points below.
                    TextComponents.StringText(
                        text = drivers[idx].raceSequence,
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        color = AppColors.DarkBlue,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.subtitle2.copy(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamilies.FeSansMini
                        )
                    )
                }
                // At 28 dp, this cell is 5 dp wider than the sequence cell and has the same 41 dp
                // painted height.
                Box(
                    modifier = Modifier
                        .width(28.dp)
                        .height(45.dp)
                        .padding(vertical = 2.dp)
                        .background(AppColors.Outline)
                ) {
                    // Uses the same text setup as the sequence label, but at 15 sp bold so the
                    // points stand out.
                    TextComponents.StringText(
                        text = drivers[idx].driverPoints,
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        color = AppColors.DarkBlue,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.subtitle2.copy(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamilies.FeSansMini
                        )
                    )
                }
                // Unlike the two Boxes, this Surface takes its color from the finish position
                // instead of AppColors.Outline. It passes idx along with the whole list so that
                // StandingRowContent reads the same entry.
                Surface(
                    modifier = Modifier
                        .width(27.dp)
                        .height(45.dp)
                        .padding(vertical = 2.dp),
                    color = drivers[idx].driverFinishPosition.teamColorFromCode(),
                    content = { StandingRowContent(idx, drivers) }
                )
            }

        }
    }
}
