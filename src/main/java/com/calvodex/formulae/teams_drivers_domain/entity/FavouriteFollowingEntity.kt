/*
 * Favourite and followed driver and team ids, each list nullable.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

data class FavouriteFollowingEntity(
    val favDriverId: List<String>?,
    val followingDriversIds: List<String>?,
    val favTeamId: List<String>?,
    val followingTeamsIds: List<String>?
)
