/*
 * Event categories, each paired with the name string given beside it.
 */
package com.calvodex.domain.models

enum class EventType(val eventTypeName: String) {
    DEFAULT(""),
    EVENT("Event"),
    ACTIVITY("Activity"),
    FOOD_STAND("FoodStand"),
    FACILITY("Facility"),
    RACE_SESSION("RaceSession")
}
