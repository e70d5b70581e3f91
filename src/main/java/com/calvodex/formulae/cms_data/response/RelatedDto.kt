/*
 * Related-item record whose three fields each stay null when their key is absent.
 */
package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.Serializable

@Serializable
data class RelatedDto(
    @JvmField val id: Long? = null,
    @JvmField val label: String? = null,
    @JvmField val type: String? = null,
)
