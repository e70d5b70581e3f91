/*
 * Carries one variant's size, timing, encoding and tags for kotlinx.serialization; every field is
 * nullable and defaults to null.
 */
package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * codec and format stay raw JsonElement values, so any JSON shape is accepted without decoding.
 */
@Serializable
data class VariantDto(
    val aspectRatio: Double? = null,
    val displayAspectRatio: Float? = null,
    val bitRate: Int? = null,
    val codec: JsonElement? = null,
    val duration: Long? = null,
    val format: JsonElement? = null,
    val frameRate: Double? = null,
    val height: Int? = null,
    val mediaId: String? = null,
    val tags: List<TagDto>? = null,
    val width: Int? = null
)
