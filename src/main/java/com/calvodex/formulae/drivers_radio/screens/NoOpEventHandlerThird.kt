/*
 * Event handler that ignores every event, used by the error-state preview.
 */
package com.calvodex.formulae.drivers_radio.screens

internal val NoOpEventHandlerThird: (DriverRadioEvent) -> Unit = {}
