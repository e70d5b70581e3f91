package com.calvodex.data.remote.models

import com.calvodex.domain.models.GeoJsonData
import com.calvodex.data.remote.DomainConvertible
import com.google.gson.annotations.SerializedName
import com.calvodex.data.mappers.toDomain

/**
 * features is non-nullable, unlike fileUrl; every feature is mapped in its original order.
 */
data class GeoJsonDataRemote(
    @SerializedName("features") val features: List<MapFeatureRemote>,
    @SerializedName("fileurl") val fileUrl: String?,
) : DomainConvertible<GeoJsonData> {

    override fun toDomain(): GeoJsonData {
        return GeoJsonData(
            features = features.map { it.toDomain() },
            fileUrl = fileUrl,
        )
    }
}
