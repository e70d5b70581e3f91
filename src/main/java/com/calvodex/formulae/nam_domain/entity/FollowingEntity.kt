/*
 * Pairs a title with favourite entities; the id defaults to zero if omitted.
 */
package com.calvodex.formulae.nam_domain.entity

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

data class FollowingEntity(
    val id: Long = 0L,
    val title: String,
    val favFollowingList: List<FavouriteEntity>,
)
