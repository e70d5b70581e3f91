/*
 * Supplies the tab list of one fixed details screen state for derivedStateOf.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

internal class DriversListSupplier(private val screenState: DriverDetailsScreenState): () -> List<DriverDetailsTab> {
    override fun invoke(): List<DriverDetailsTab> {
        return screenState.tabList
    }
}
