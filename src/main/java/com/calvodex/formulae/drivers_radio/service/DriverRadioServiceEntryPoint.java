/*
 * Supplies the component method that injects a DriverRadioService instance.
 */
package com.calvodex.formulae.drivers_radio.service;

public interface DriverRadioServiceEntryPoint {
	void inject(DriverRadioService radioService);
}
