package com.calvodex.formulae.drivers_radio_domain.usecase

import com.calvodex.formulae.drivers_radio_domain.repository.DriverRadioRepository

/**
 * Holds a DriverRadioRepository. The class declares no operations.
 */
class ActualDriverRadioUseCase(
    private val actualDriverRadioRepository: DriverRadioRepository
)
