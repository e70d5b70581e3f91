/*
 * Defines the actions for the driver radio screen: opening it, and play or stop carrying a Bundle.
 */
package com.calvodex.formulae.drivers_radio.screens

import android.os.Bundle
import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class DriverRadioAction : ViewModelState {
    object OnOpen : DriverRadioAction()
    data class PlayOrStopDriverRadio(val bundle: Bundle) : DriverRadioAction()
}
