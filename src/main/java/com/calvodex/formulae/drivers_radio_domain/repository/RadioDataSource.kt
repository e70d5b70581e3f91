package com.calvodex.formulae.drivers_radio_domain.repository

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity

interface RadioDataSource {
	/**
	 * The CMS radio bios of the drivers, merged with the driver list.
	 */
	suspend fun getDriverBios(): Result<List<DriverRadioEntity>>
}
