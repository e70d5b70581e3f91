/*
 * Handles a DriversListAction by discarding it and returning Unit.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

object IgnoreEventHandler :
    (DriversListAction) -> Unit {
    override fun invoke(it: DriversListAction) = Unit
}
