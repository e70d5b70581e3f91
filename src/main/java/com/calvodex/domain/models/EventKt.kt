/*
 * Sets isFavourite on each event whose id appears in favouriteEvents and clears it otherwise,
 * changing the events in place and returning the same list.
 */
@file:JvmName("EventKt")

package com.calvodex.domain.models

fun List<Event>.flagFavouriteEvents(favouriteEvents: List<Event>): List<Event> = apply {
    forEach { event ->
        event.isFavourite = favouriteEvents.firstOrNull { it.id == event.id } != null
    }
}
