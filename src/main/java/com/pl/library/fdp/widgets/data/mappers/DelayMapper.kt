/*
 * Turns an optional delay DTO into milliseconds. Null, disabled or data-less input yields 0;
 * enabled input with data 3 yields 3000.
 */
package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto

internal class DelayMapper : EntityMapper<PlacementDto.DelayDto?, Long>() {

    override operator fun invoke(input: PlacementDto.DelayDto?): Long = input
        ?.takeIf { it.enabled == true }
        ?.let(::toMilliseconds)
        ?: 0

    private fun toMilliseconds(data: PlacementDto.DelayDto?) = data?.data?.times(1000)
}
