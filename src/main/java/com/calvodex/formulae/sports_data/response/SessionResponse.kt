/*
 * Decodes one page of sessions plus its paging metadata; neither property has a default, so both
 * keys must be present.
 */
package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.Serializable

@Serializable
data class SessionResponse(
    val pageInfo: PageInfoMetadataDto,
    val sessions: List<SessionDto>
)
