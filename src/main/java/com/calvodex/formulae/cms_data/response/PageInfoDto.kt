/*
 * Holds paging details decoded by kotlinx.serialization from the JSON keys named in each
 * SerialName. Every field is nullable and defaults to null, so a missing key decodes to null
 * rather than failing.
 */
package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PageInfoDto(
    @SerialName("page")
    @JvmField val page: Int? = null,
    @SerialName("numPages")
    @JvmField val numPages: Int? = null,
    @SerialName("pageSize")
    @JvmField val pageSize: Int? = null,
    @SerialName("numEntries")
    @JvmField val numEntries: Int? = null,
) {
    override fun toString(): String {
        return "PageInfoDto(" +
                "page=$page, " +
                "numPages=$numPages, " +
                "pageSize=$pageSize, " +
                "numEntries=$numEntries" +
                ")"
    }

    /**
     * The empty companion lets extension functions attach to PageInfoDto.Companion.
     */
    companion object
}
