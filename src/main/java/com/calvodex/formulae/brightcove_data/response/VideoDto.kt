/*
 * Serializable video response with a nullable id and sources, both null when absent.
 */
package com.calvodex.formulae.brightcove_data.response

import kotlinx.serialization.Serializable

@Serializable
data class VideoDto(
    val id: Long? = null,
    val sources: List<SourceDto>? = null
)
