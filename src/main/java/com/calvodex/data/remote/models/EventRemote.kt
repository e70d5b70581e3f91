package com.calvodex.data.remote.models

import com.calvodex.domain.models.Event
import com.calvodex.domain.models.LocationFilter
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.SubType
import com.calvodex.data.remote.DomainConvertible
import com.calvodex.common.orDefault
import com.calvodex.common.orZero
import com.google.gson.annotations.SerializedName
import com.calvodex.data.mappers.toDomain
import org.threeten.bp.LocalDateTime
import com.calvodex.data.sizing.EventItemSizeTypeResolver

data class EventRemote(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("subTitle") val subTitle: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("type") val locationType: LocationTypeRemote?,
    @SerializedName("subtype") val subType: SubTypeRemote?,
    @SerializedName("subtypeName") val subtypeName: String?,
    @SerializedName("dateStart") val dateStart: LocalDateTime?,
    @SerializedName("dateEnd") val dateEnd: LocalDateTime?,
    @SerializedName("images") val images: List<ImageRemote>?,
    @SerializedName("tags") val tags: List<String>?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("zone") val zone: ZoneRemote?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("locationFilterType") val locationFilterType: Int?,
    @SerializedName("showByDefault") val showByDefault: Boolean?,
    @SerializedName("alwaysVisible") val alwaysVisible: Boolean?,
) : DomainConvertible<Event> {

    /**
     * Missing id and title become empty strings, type falls back to EVENT, subtype to NONE,
     * subtypeName to "N/A" and both flags to false. locationFilterType indexes
     * LocationFilter.values(), and a negative or too-large value falls back to NONE.
     */
    override fun toDomain(): Event {
        // subTitle, description, tags, zone and logo may stay null in the Event, while a null
        // images list becomes an empty list. The size resolver gets the raw dates rather than the
        // orDefault values, so it sees null where the Event holds a default date. For example,
        // locationFilterType 1 selects LocationFilter.values()[1], so reordering that enum changes
        // which filter each code means.
        return Event(
            id = id.orEmpty(),
            title = title.orEmpty(),
            subTitle = subTitle,
            description = description,
            locationType = locationType?.toDomain() ?: LocationType.EVENT,
            locationFilter = locationFilterType?.let { LocationFilter.values().getOrNull(it) } ?: LocationFilter.NONE,
            subType = subType?.toDomain() ?: SubType.NONE,
            dateStart = dateStart.orDefault(),
            dateEnd = dateEnd.orDefault(),
            images = images.orEmpty().map { it.toDomain() },
            tags = tags,
            latitude = latitude.orZero(),
            longitude = longitude.orZero(),
            zone = zone?.toDomain(),
            subTypeName = subtypeName ?: "N/A",
            eventItemSizeType = EventItemSizeTypeResolver.resolve(dateStart = dateStart, dateEnd = dateEnd),
            logo = logo,
            showByDefault = showByDefault ?: false,
            alwaysVisible = alwaysVisible ?: false,
        )
    }
}
