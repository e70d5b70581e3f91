/*
 * Value holder for a partner; partnerType sets how many share a row.
 */
package com.calvodex.domain.models

data class Partner(
    val id: String,
    val name: String,
    val logoUrl: String,
    val siteUrl: String,
    val type: String,
    val partnerType: PartnerType,
    val sortOrder: Int
)
