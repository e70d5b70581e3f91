package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null; the JSON key "sid" maps to sId.
 */
@Serializable
data class ReferenceDto(
    val id: Long? = null,
    val label: String? = null,
    val type: String? = null,
    @SerialName("sid") val sId: String? = null,
)
