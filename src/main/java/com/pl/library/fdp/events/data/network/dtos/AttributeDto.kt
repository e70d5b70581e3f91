/*
 * Attribute value kept as text; type selects its JSON form in AttributeDtoAdapter.
 */
package com.pl.library.fdp.events.data.network.dtos

import com.pl.library.fdp.events.data.entities.AttributeType

internal data class AttributeDto(
    val value: String,
    val type: AttributeType
)
