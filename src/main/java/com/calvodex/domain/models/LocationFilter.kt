/*
 * Three location filters an Event carries, each with a name string.
 */
package com.calvodex.domain.models

enum class LocationFilter(val location: String) {
    NONE("None"),
    RACETRACK("RaceTrack"),
    EVILLAGE("EVillage")
}
