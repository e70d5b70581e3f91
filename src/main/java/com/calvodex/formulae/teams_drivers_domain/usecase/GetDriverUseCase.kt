/*
 * Exposes a DriverRepository through a public property and defines no operations.
 */
package com.calvodex.formulae.teams_drivers_domain.usecase

import com.calvodex.formulae.teams_drivers_domain.repository.DriverRepository

class GetDriverUseCase(val driverRepository: DriverRepository) {
}
