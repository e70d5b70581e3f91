/*
 * Request body for postEvents: a batch of events sharing one metadata block.
 */
package com.pl.library.fdp.events.data.network.dtos

internal data class EventDigestDto(
    val events: List<EventDto>,
    val metadata: MetadataDto,
    val source: String = "android"
)
