/*
 * Forwards a clicked id to onEvent, wrapped in DriverDetailsEvent.OnTabClicked.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

class DriverClickAdapter(private val onEvent: (DriverDetailsEvent) -> Unit): Function1<Int, Unit> {
    override fun invoke(id: Int) {
        onEvent(DriverDetailsEvent.OnTabClicked(id))
    }
}
