/*
 * Models one map item as a Serializable value, so it can be passed whole; fields like isFavourite
 * are var and get changed in place, and subType drives both helpers.
 */
package com.calvodex.domain.models

import java.io.Serializable

import org.threeten.bp.LocalDateTime

data class Event(
    var id: String,
    var title: String,
    val subTitle: String?,
    val description: String?,
    val locationType: LocationType,
    val locationFilter: LocationFilter,
    var subType: SubType,
    val subTypeName: String,
    val dateStart: LocalDateTime,
    val dateEnd: LocalDateTime,
    val images: List<Image>?,
    val tags: List<String>?,
    var latitude: Double,
    var longitude: Double,
    val zone: Zone?,
    var isFavourite: Boolean = false,
    var eventItemSizeType: EventItemSizeType,
    var logo: String?,
    var raceId: String = "",
    val showByDefault: Boolean,
    val alwaysVisible: Boolean
) : Serializable {

    fun isFacility(): Boolean {
        // Only NONE makes this false, so locationType plays no part in deciding it.
        return this.subType != SubType.NONE
    }

    fun isMarkerImageACustomView(): Boolean {
        return when (subType) {
            // These four subTypes alone give true; NONE and every other subType give false.
            SubType.TRACK_TURN,
            SubType.E_VILLAGE_LOGO,
            SubType.RACE_SUITE,
            SubType.RACE_SUITES_LOGO -> true
            else -> false
        }
    }
}
