/*
 * Holds one story decoded with kotlinx.serialization, along with its thumbnails, categories and
 * pages.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present in the JSON, while categories, isLive and pages fall
 * back to empty or false, and the pages key fills pageDtos.
 */
@Serializable
data class StoryDto(
    val id: String,
    val title: String,
    val profilePictureUrl: String,
    val initialPage: Int,
    val timestamp: String,
    val thumbnails: ThumbnailsDto,
    val sortOrder: Int,
    val categories: List<StoryCategory> = emptyList(),
    val isLive: Boolean? = false,
    @SerialName("pages")
    val pageDtos: List<PageDto> = emptyList()
)
