/*
 * Social profile links used by DriverEntity; any of the three may be null.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

data class DriverSocialNetworksEntity(
    val twitterUrl: String?,
    val facebookUrl: String?,
    val instagramUrl: String?
)
