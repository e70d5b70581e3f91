package com.calvodex.formulae.drivers_radio_data.repository

import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import com.calvodex.formulae.drivers_radio_domain.repository.DriverRadioRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DriverRadioSelectionImpl : DriverRadioRepository {

    /**
     * null means no driver is selected.
     */
    private val selectedDriverState = MutableStateFlow<DriverRadioEntity?>(null)
    private var drivers: List<DriverRadioEntity> = emptyList()

    override fun clear() {
        selectedDriverState.value = null
    }

    override fun getCurrentDriver(): DriverRadioEntity? {
        return selectedDriverState.value
    }

    // Moves the selection to the first driver whose TLA sorts after the current one, or to the last driver.
    override fun stop() {
        // This does nothing when no driver is selected or the driver list is empty. TLAs compare
        // as plain strings.
        val currentDriver = selectedDriverState.value ?: return
        val nextDriver = drivers.find {
            it.driverTla > currentDriver.driverTla
        } ?: drivers.lastOrNull() ?: return
        // If nextDriver has the current id, findDriver's toggle clears the selection instead of
        // moving it.
        findDriver(nextDriver)
    }

    // Selects the given driver, or clears the selection if it is already selected.
    override fun findDriver(driver: DriverRadioEntity): DriverRadioEntity? {
        // Ids are compared, so another instance with the same id still toggles off.
        if (selectedDriverState.value?.id != driver.id) {
            selectedDriverState.value = driver
        } else {
            selectedDriverState.value = null
        }
        return selectedDriverState.value
    }

    override fun getDriversFlow(): StateFlow<DriverRadioEntity?> = selectedDriverState.asStateFlow()

    override fun setDrivers(drivers: List<DriverRadioEntity>) {
        this.drivers = drivers
    }
}
