package com.calvodex.data.remote.models

import com.calvodex.common.orZero
import com.calvodex.data.remote.DomainConvertible
import com.calvodex.domain.models.Zone
import com.calvodex.domain.models.ZoneType

import com.google.gson.annotations.SerializedName

data class ZoneRemote(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("zoneType") val zoneType: Int?,
    @SerializedName("zoneTypeName") val zoneTypeName: String?
) : DomainConvertible<Zone> {

    /**
     * Null strings become empty, and a missing zoneType reaches ZoneType.fromId as -1.
     */
    override fun toDomain() =
        Zone(
            id = id.orEmpty(),
            name = name.orEmpty(),
            color = color.orEmpty(),
            displayName = displayName.orEmpty(),
            latitude = latitude.orZero(),
            longitude = longitude.orZero(),
            zoneType = ZoneType.fromId(zoneType ?: -1),
            zoneTypeName = zoneTypeName.orEmpty()
        )

}
