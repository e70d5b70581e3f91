/*
 * Describes a photo's width, height and aspect ratio as decoded from JSON by
 * kotlinx.serialization. Each absent key leaves its field null, and @JvmField exposes the values
 * to Java as plain fields.
 */
package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// PhotoSize Data Model
@Serializable
data class PhotoSizeDto(
    @SerialName("width")
    @JvmField val width: Int? = null,
    @SerialName("height")
    @JvmField val height: Int? = null,
    @SerialName("aspectRatio")
    @JvmField val aspectRatio: Float? = null,
) {
    /**
     * A null field prints as the text null.
     */
    override fun toString(): String {
        return "PhotoSizeDto(" +
                "width=$width, " +
                "height=$height, " +
                "aspectRation=$aspectRatio" +
                ")"
    }

    companion object
}
