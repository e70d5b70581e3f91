/*
 * Event handler that ignores every event, used by the default-state preview.
 */
package com.calvodex.formulae.drivers_radio.screens

internal val NoOpEventHandlerSecond: (DriverRadioEvent) -> Unit = {}
