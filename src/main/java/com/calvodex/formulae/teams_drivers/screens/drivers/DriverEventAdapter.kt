/*
 * Narrows a generic ViewModelEvent to DriverDetailsEvent and passes it to the handler.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

// Event Adapters
class DriverEventAdapter(
    private val onEvent: (DriverDetailsEvent) -> Unit
) : (ViewModelEvent) -> Unit {
    override fun invoke(event: ViewModelEvent) {
        // Any other event type throws ClassCastException here.
        onEvent(event as DriverDetailsEvent)
    }
}
