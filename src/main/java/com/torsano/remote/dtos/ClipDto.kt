/*
 * Holds one clip decoded with kotlinx.serialization: its media URLs, thumbnails, share and like
 * counts in both numeric and display form, links, categories, duration and up to three optional
 * actions.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing when decoding: a missing likeCount becomes -1, and
 * missing action fields become null.
 */
@Serializable
data class ClipDto(
    val id: String,
    val playcardUrl: String,
    val url: String,
    val thumbnails: ThumbnailsDto,
    val description: String?,
    val shareCountDisplay: String,
    val shareCount: Int,
    val likeCountDisplay: String = "",
    val likeCount: Int = -1,
    val links: ClipLinksDto,
    val collectionId: String = "",
    val categories: List<String>,
    val action: ClipActionDto? = null,
    val primaryAction: ClipActionDto? = null,
    val secondaryAction: ClipActionDto? = null,
    val duration: Int,
    val clipCategories: List<ClipCategoryDto>,
    )
