/*
 * Mutable serializable promo link whose missing keys decode to defaults: parentId -1, empty
 * strings, external false.
 */
package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.Serializable

@Serializable
data class PromoLinkDto(
    @JvmField var parentId: Long = -1,
    @JvmField var promoUrl: String = "",
    @JvmField var linkText: String = "",
    @JvmField var external: Boolean? = false,
)
