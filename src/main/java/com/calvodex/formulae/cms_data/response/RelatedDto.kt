package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.Serializable

/**
 * Like ReferenceDto but without sid; absent keys decode to null.
 */
@Serializable
data class RelatedDto(
    val id: Long? = null,
    val label: String? = null,
    val type: String? = null,
)
