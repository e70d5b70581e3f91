package com.calvodex.data.remote.models

import b5.DomainConvertible
import com.calvodex.domain.models.Partner
import com.calvodex.domain.models.PartnerType
import hg.c_2
import z4.orZero

/**
 * partnerType is read from the importance key, while type stays a raw string.
 */
data class PartnerRemote(
    @c_2("id")
    val id: String?,
    @c_2("name")
    val name: String?,
    @c_2("logoUrl")
    val logoSource: PartnerLogoSourceRemote?,
    @c_2("siteUrl")
    val siteUrl: String?,
    @c_2("type")
    val type: String?,
    @c_2("importance")
    val partnerType: PartnerTypeRemote?,
    @c_2("sortOrder")
    val sortOrder: Int?
) : DomainConvertible<Partner> {

    /**
     * Missing importance defaults to SMALL; a missing logo object or src gives an empty URL.
     */
    override fun toDomain(): Partner = Partner(
        id.orEmpty(),
        name.orEmpty(),
        logoSource?.url.orEmpty(),
        siteUrl.orEmpty(),
        type.orEmpty(),
        partnerType?.toDomain() ?: PartnerType.SMALL,
        sortOrder.orZero()
    )
}
