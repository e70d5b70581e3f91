/*
 * Describes one driver with radio data and follow flags.
 */
package com.calvodex.formulae.drivers_radio_domain.entity

data class DriverRadioEntity(
    val id: Long,
    val name: String,
    val surname: String,
    val knownName:String,
    val imageUrl: String,
    val radioUrl: String,
    val teamBackgroundColor: String,
    val driverTla: String,
    val bioId: String,
    val isFollowing: Boolean,
    val isFavourite: Boolean
) {
    /**
     * Set once at construction; as a body property it is left out of equals, hashCode and
     * toString.
     */
    val isFollowingOrFavourite: Boolean = isFollowing || isFavourite
}
