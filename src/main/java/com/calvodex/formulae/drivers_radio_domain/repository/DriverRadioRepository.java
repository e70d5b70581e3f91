/*
 * Contract for holding a list of drivers, exposing the latest driver as an observable state flow,
 * and looking up, stopping or clearing them; the current-driver and lookup results may be null.
 */
package com.calvodex.formulae.drivers_radio_domain.repository;

import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DriverRadioRepository {
	@NotNull
	StateFlow<DriverRadioEntity> getDriversFlow();

	void setDrivers(@NotNull List<DriverRadioEntity> driverRadioEntityList);

	@Nullable
	DriverRadioEntity getCurrentDriver();

	@Nullable
	DriverRadioEntity findDriver(@NotNull DriverRadioEntity driver);

	void stop();

	void clear();
}
