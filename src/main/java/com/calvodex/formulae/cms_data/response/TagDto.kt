/*
 * Serializable id-and-label pair; both fields become null when missing from the input.
 */
package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.Serializable

@Serializable
data class TagDto(
    @JvmField val id: Long? = null,
    @JvmField val label: String? = null
)
