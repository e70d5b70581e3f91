/*
 * Each call returns DriverRadioAction.OnOpen, holding no state or arguments.
 */
package com.calvodex.formulae.drivers_radio.screens

object DriverRadioInitialState : () -> DriverRadioAction {
    override fun invoke(): DriverRadioAction = DriverRadioAction.OnOpen
}
