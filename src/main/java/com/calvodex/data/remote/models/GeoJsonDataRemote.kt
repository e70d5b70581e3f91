package com.calvodex.data.remote.models

import com.calvodex.domain.models.GeoJsonData
import conversion.DomainConvertible
import hg.c_2
import mappers.toDomain

/**
 * features is non-nullable, unlike fileUrl; every feature is mapped in its original order.
 */
data class GeoJsonDataRemote(
    @c_2("features") val features: List<MapFeatureRemote>,
    @c_2("fileurl") val fileUrl: String?,
) : DomainConvertible<GeoJsonData> {

    override fun toDomain(): GeoJsonData {
        return GeoJsonData(
            features = features.map { it.toDomain() },
            fileUrl = fileUrl,
        )
    }
}
