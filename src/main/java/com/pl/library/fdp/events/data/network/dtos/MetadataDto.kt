/*
 * Device and session details required by both event and consent requests; identity defaults to
 * null.
 */
package com.pl.library.fdp.events.data.network.dtos

import com.pl.library.fdp.identity.data.entities.Identity

internal data class MetadataDto(
    val deviceIdentifier: String,
    val sessionId: String,
    val identity: Identity? = null
)
