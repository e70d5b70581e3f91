/*
 * Defines the events the driver radio screen sends up: a refresh and a tap on a driver entity.
 * Both also implement ScopedViewModelEvent.
 */
package com.calvodex.formulae.drivers_radio.screens

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity

sealed class DriverRadioEvent : ViewModelEvent {
    object OnRefresh : DriverRadioEvent(), ScopedViewModelEvent

    data class OnDriverClicked(val driver: DriverRadioEntity) : DriverRadioEvent(),
        ScopedViewModelEvent
}
