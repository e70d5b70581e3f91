/*
 * Renders one row of a lazy driver list. The row is the driver at a given index, drawn as a
 * team-styled item with a divider below it, and a click sends a DriverClicked action through
 * onEvent.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.teams_drivers_common.components.DriverTeamItem
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity

internal class DriverListItemContent(
    private val team: DriverListEntity,
    private val onEvent: (DriversListAction) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must fall within team.drivers or the lookup throws. itemScope is taken but not
        // read here.
        val driver = team.drivers[index]
        DriverTeamItem(
            firstName = driver.firstName,
            lastName = driver.lastName,
            driverNumber = driver.driverNumber,
            driverImageUrl = driver.profileImageUrl,
            teamLogoUrl = driver.teamEntity.teamBadgeUrl,
            teamColor = hexToColor(driver.teamEntity.teamColorHex.primary),
            onClick = OpenDriverAction(onEvent, driver)
        )
        // Every row gets this divider, the last one included. It is inset 12 dp on the left and
        // right.
        Divider(
            modifier = Modifier.padding(horizontal = 12.dp),
            color = AppColors.SurfaceVariant
        )
    }
}
