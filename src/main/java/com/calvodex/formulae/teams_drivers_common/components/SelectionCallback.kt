/*
 * Adapts a String callback into a no-argument one: each invoke passes item.driverStats.driver.id
 * to onSelect, reading the id at call time.
 */
package com.calvodex.formulae.teams_drivers_common.components

import com.calvodex.formulae.teams_drivers_common.components.entity.driverStats
import com.calvodex.formulae.teams_drivers_common.components.entity.FavoriteDriverStatsNewsEntity

class SelectionCallback(val onSelect: Function1<String, Unit>, val item: FavoriteDriverStatsNewsEntity) :
    Function0<Unit> {
    override fun invoke() {
        onSelect(item.driverStats.driver.id)
    }
}
