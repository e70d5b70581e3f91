/*
 * The single event the drivers tab sends: that it was opened.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers.tabs

import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class DriversTabAction : ViewModelEvent {

    object Opened : DriversTabAction()
}
