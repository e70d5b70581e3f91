/*
 * Wraps an optional driver as a PlayOrStopDriverRadio action; a driver becomes a bundle through
 * ActualDriverEntity, while null or failed conversion sends Bundle.EMPTY.
 */
package com.calvodex.formulae.drivers_radio.screens

import android.os.Bundle
import com.calvodex.formulae.drivers_radio_domain.entity.ActualDriverEntity
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity

class DriverRadioArgsProvider(private val driver: DriverRadioEntity?) :
    () -> DriverRadioAction {
    override fun invoke(): DriverRadioAction {
        val pArgs = ActualDriverEntity.fromDriverRadioEntity(driver).let {
            it?.toBundle() ?: Bundle.EMPTY
        }
        return DriverRadioAction.PlayOrStopDriverRadio(pArgs)
    }
}
