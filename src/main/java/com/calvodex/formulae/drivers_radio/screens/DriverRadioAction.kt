package com.calvodex.formulae.drivers_radio.screens

import android.os.Bundle
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction

sealed class DriverRadioAction : ViewModelAction {
    object OnOpen : DriverRadioAction()
    /**
     * The playback request travels as a Bundle, not as typed fields.
     */
    data class PlayOrStopDriverRadio(val bundle: Bundle) : DriverRadioAction()
}
