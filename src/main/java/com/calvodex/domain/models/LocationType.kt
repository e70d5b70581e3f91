/*
 * Three location types for an Event, each with a type name string.
 */
package com.calvodex.domain.models

enum class LocationType(val typeName: String) {
    EVENT("Event"),
    TRACK("Track"),
    FACILITY("Facility")
}
