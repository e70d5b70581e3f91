package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to these defaults: parentId -1, empty text, external false.
 */
@Serializable
data class PromoLinkDto(
    var parentId: Long = -1,
    var promoUrl: String = "",
    var linkText: String = "",
    var external: Boolean? = false,
)
