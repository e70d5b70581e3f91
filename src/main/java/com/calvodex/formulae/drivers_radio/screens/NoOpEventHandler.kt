/*
 * Event handler that ignores every event, used by the filled-list preview.
 */
package com.calvodex.formulae.drivers_radio.screens

internal val NoOpEventHandler: (DriverRadioEvent) -> Unit = {}
