/*
 * One event in a digest; payload maps each key to a typed attribute value.
 */
package com.pl.library.fdp.events.data.network.dtos

internal data class EventDto(
    val label: String,
    val payload: Map<String, AttributeDto>,
    val timestamp: Long
)
