package com.calvodex.formulae.drivers_radio_domain.usecase

import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import com.calvodex.formulae.drivers_radio_domain.repository.DriverRadioRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds a DriverRadioRepository: the driver whose radio is playing, shared by the radio screen,
 * the live hub and the radio service.
 */
class ActualDriverRadioUseCase(
    val actualDriverRadioRepository: DriverRadioRepository
) {
    fun getCurrentDriver(): DriverRadioEntity? = actualDriverRadioRepository.getCurrentDriver()

    fun saveDrivers(drivers: List<DriverRadioEntity>) = actualDriverRadioRepository.setDrivers(drivers)

    fun observeCurrentDriver(): StateFlow<DriverRadioEntity?> = actualDriverRadioRepository.getDriversFlow()

    /** Selects the driver, or clears the selection when it is already selected. */
    fun selectDriver(driver: DriverRadioEntity): DriverRadioEntity? = actualDriverRadioRepository.findDriver(driver)

    fun setNotActualDriverRadio() = actualDriverRadioRepository.clear()
}
