/*
 * Immutable reference record for kotlinx.serialization; each absent key stays null, and sId reads
 * the JSON key sid.
 */
package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReferenceDto(
    @JvmField val id: Long? = null,
    @JvmField val label: String? = null,
    @JvmField val type: String? = null,
    @SerialName("sid") @JvmField val sId: String? = null,
)
