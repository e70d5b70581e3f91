/*
 * Maps a feature name's two-character prefix to a type carrying z-index and map visibility.
 */
package com.calvodex.domain.models

enum class PolyFeatureType(private val code: String, val zIndex: Float, val isAlwaysVisibleOnMap: Boolean) {
    DEFAULT("", 0f, false),
    TRACK("00", 0f, true),
    STAND("01", 1f, true),
    WALKING_ROUTE("02", 0f, true),
    BRIDGE("03", .9f, true),
    GARAGE("04", 0f, true),
    EMOTION("05", 0f, true),
    PITLANE("10", 0f, true),
    VIEWINGAREA("11", 0f, false);


    fun shouldDisplayFixedMarker(): Boolean =
        when (this) {
            VIEWINGAREA, GARAGE, STAND, BRIDGE -> true
            else -> false
        }

    companion object {
        /**
         * The name needs at least three characters, so "01x" matches on "01" to STAND, while null,
         * shorter or unmatched names give DEFAULT.
         */
        fun fromName(name: String?) =
            name?.takeIf { it.isNotEmpty() && it.length > 2 }?.run {
                val featureType = name.subSequence(0, 2)
                values().find { it.code == featureType }
            } ?: DEFAULT
    }
}
