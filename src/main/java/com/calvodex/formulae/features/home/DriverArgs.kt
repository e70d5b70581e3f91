/*
 * Writes a Driver into an IntentExtrasBuilder under DriverDetailsFragment's driverItem property,
 * as a reusable argument block.
 */
package com.calvodex.formulae.features.home

import com.calvodex.domain.models.Driver
import com.calvodex.formulae.features.championship.teams.driverdetails.DriverDetailsFragment
import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder

/**
 * Being a function type, an instance can be passed directly wherever an extras-building lambda is
 * expected.
 */
class DriverArgs(private val driver: Driver) : (IntentExtrasBuilder) -> Unit {

    private fun IntentExtrasBuilder.addDriverArgs() {
        put(DriverDetailsFragment::driverItem, driver)
    }

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.addDriverArgs()
    }
}
