package com.calvodex.data.remote.models

import com.calvodex.data.remote.DomainConvertible
import com.calvodex.domain.models.Partner
import com.calvodex.domain.models.PartnerType
import com.google.gson.annotations.SerializedName
import com.calvodex.common.orZero

data class PartnerRemote(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("logoUrl")
    val logoSource: PartnerLogoSourceRemote?,
    @SerializedName("siteUrl")
    val siteUrl: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("importance")
    val partnerType: PartnerTypeRemote?,
    @SerializedName("sortOrder")
    val sortOrder: Int?
) : DomainConvertible<Partner> {

    /**
     * Missing strings become empty, and the logo is read from the nested src, so a null logoSource
     * or a null url both give an empty string; a null importance falls back to PartnerType.SMALL,
     * and sortOrder goes through orZero.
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
