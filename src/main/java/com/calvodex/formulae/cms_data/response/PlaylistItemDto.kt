/*
 * Models one playlist entry decoded by kotlinx.serialization. Its content is nested as a
 * ContentDto under the response key, and every field defaults to null when its key is missing.
 */
package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaylistItemDto(
    @SerialName("id")
    val id: Long? = null,
    @SerialName("type")
    val type: String? = null,
    @SerialName("response")
    val response: ContentDto? = null,
    @SerialName("label")
    val label: String? = null,
    @SerialName("sid")
    val sid: String? = null,
) {
    /**
     * The nested response is printed through ContentDto's own toString, so its format comes from
     * there.
     */
    override fun toString(): String {
        return "PlaylistItemDto(" +
                "id=$id, " +
                "type=$type, " +
                "response=$response, " +
                "label=$label, " +
                "sid=$sid" +
                ")"
    }

    companion object
}
