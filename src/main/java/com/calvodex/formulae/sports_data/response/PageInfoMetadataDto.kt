/*
 * Holds pagination metadata for kotlinx.serialization decoding; every field is nullable and
 * defaults to null, so missing JSON keys decode without error.
 */
package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key numEntries is read into totalEntries.
 */
@Serializable
data class PageInfoMetadataDto(
    @JvmField val page: Int? = null,
    @JvmField val numPages: Int? = null,
    @JvmField val pageSize: Int? = null,
    @SerialName("numEntries") @JvmField val totalEntries: Int? = null
) {
    override fun toString(): String {
        return "PageInfoMetadataDto(page=$page, numbPages=$numPages, pageSize=$pageSize, totalEntries=$totalEntries)"
    }
}
