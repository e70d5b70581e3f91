/*
 * Deserialized content page; both fields default to null when the payload omits them.
 */
package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.Serializable

@Serializable
data class ContentResponse(
    val pageInfo: PageInfoDto? = null,
    val content: List<ContentDto>? = null
) {
    companion object
}
