/*
 * Describes one driver: names, tla, number, two image URLs, and nested social-link and team
 * entities.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

data class DriverEntity(
    val id: String,
    val firstName: String,
    val lastName: String,
    val tla: String,
    val driverNumber: String,
    val profileImageUrl: String,
    val profileImageUrlLarge: String,
    val socialNetworks: DriverSocialNetworksEntity,
    val teamEntity: DriverTeamEntity
)
