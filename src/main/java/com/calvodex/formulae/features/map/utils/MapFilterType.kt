/*
 * Lists map filter kinds; sectionToItemType turns a section kind into its item kind and returns
 * item kinds unchanged.
 */
package com.calvodex.formulae.features.map.utils

enum class MapFilterType {
    ZONE,
    ZONE_ITEM,
    TRACK,
    TRACK_ITEM,
    FACILITIES,
    FACILITY_ITEM;

    fun sectionToItemType() = when (this) {
        ZONE -> ZONE_ITEM
        TRACK -> TRACK_ITEM
        FACILITIES -> FACILITY_ITEM
        else -> this
    }
}
