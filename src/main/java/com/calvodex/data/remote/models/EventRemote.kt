package com.calvodex.data.remote.models

import com.calvodex.domain.models.Event
import com.calvodex.domain.models.LocationFilter
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.SubType
import conversion.DomainConvertible
import extensions.orDefault
import extensions.orZero
import hg.c_2
import mappers.toDomain
import org.threeten.bp.LocalDateTime
import sizing.EventItemSizeTypeResolver

data class EventRemote(
    @c_2("id") val id: String?,
    @c_2("title") val title: String?,
    @c_2("subTitle") val subTitle: String?,
    @c_2("description") val description: String?,
    @c_2("type") val locationType: LocationTypeRemote?,
    @c_2("subtype") val subType: SubTypeRemote?,
    @c_2("subtypeName") val subtypeName: String?,
    @c_2("dateStart") val dateStart: LocalDateTime?,
    @c_2("dateEnd") val dateEnd: LocalDateTime?,
    @c_2("images") val images: List<ImageRemote>?,
    @c_2("tags") val tags: List<String>?,
    @c_2("latitude") val latitude: Double?,
    @c_2("longitude") val longitude: Double?,
    @c_2("zone") val zone: ZoneRemote?,
    @c_2("logo") val logo: String?,
    @c_2("locationFilterType") val locationFilterType: Int?,
    @c_2("showByDefault") val showByDefault: Boolean?,
    @c_2("alwaysVisible") val alwaysVisible: Boolean?,
) : DomainConvertible<Event> {

    /**
     * Missing id and title become empty strings, type falls back to EVENT, subtype to NONE,
     * subtypeName to "N/A" and both flags to false. locationFilterType indexes
     * LocationFilter.values(), so a negative or too-large value throws instead of defaulting.
     */
    override fun toDomain(): Event {
        // itemSizeType gets the raw dates, before orDefault, so a missing date reaches the
        // resolver as null.
        return Event(
            id = id.orEmpty(),
            title = title.orEmpty(),
            subTitle = subTitle,
            description = description,
            locationType = locationType?.toDomain() ?: LocationType.EVENT,
            locationFilterType = locationFilterType?.let { LocationFilter.values()[it] } ?: LocationFilter.NONE,
            subType = subType?.toDomain() ?: SubType.NONE,
            dateStart = dateStart.orDefault(),
            dateEnd = dateEnd.orDefault(),
            images = images.orEmpty().map { it.toDomain() },
            tags = tags,
            latitude = latitude.orZero(),
            longitude = longitude.orZero(),
            zone = zone?.toDomain(),
            subtypeName = subtypeName ?: "N/A",
            itemSizeType = EventItemSizeTypeResolver.resolve(dateStart = dateStart, dateEnd = dateEnd),
            logo = logo,
            showByDefault = showByDefault ?: false,
            alwaysVisible = alwaysVisible ?: false,
        )
    }
}
