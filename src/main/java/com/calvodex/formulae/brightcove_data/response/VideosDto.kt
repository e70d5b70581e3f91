/*
 * Serializable batch response with a nullable count and videos, both null when absent.
 */
package com.calvodex.formulae.brightcove_data.response

import kotlinx.serialization.Serializable

@Serializable
data class VideosDto(
    val count: Int? = null,
    val videos: List<VideoDto>? = null
)
