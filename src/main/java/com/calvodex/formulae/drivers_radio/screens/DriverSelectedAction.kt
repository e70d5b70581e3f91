package com.calvodex.formulae.drivers_radio.screens

import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity

/**
 * A callable holding the driver it was built for; each invoke sends OnDriverClicked with that same
 * entity.
 */
internal class DriverSelectedAction(
	val onAction: (DriverRadioEvent) -> Unit,
	val driver: DriverRadioEntity,
) : () -> Unit {

	/**
	 * Invokes the action for selecting a driver.
	 *
	 * This method triggers the action to select the specified driver.
	 */
	override fun invoke() {
		onAction(DriverRadioEvent.OnDriverClicked(driver))
	}
}
