/*
 * Serializable width, height and aspect ratio; any field missing from the payload deserializes as
 * null.
 */
package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.Serializable

@Serializable
data class OriginalDetailsDto(
    val width: Int? = null,
    val height: Int? = null,
    val aspectRatio: Float? = null
) {
    companion object
}
