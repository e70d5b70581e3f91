/*
 * Request body for postConsent; source defaults to "android" unless given.
 */
package com.pl.library.fdp.events.data.network.dtos

internal data class ConsentDto(
    val metadata: MetadataDto,
    val tcString: String,
    val timestamp: Long,
    val type: String,
    val source: String = "android"
)
