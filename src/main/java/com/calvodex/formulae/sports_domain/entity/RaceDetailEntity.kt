/*
 * Pairs a race with the RaceState describing its current phase.
 */
package com.calvodex.formulae.sports_domain.entity

data class RaceDetailEntity(
    val race: RaceEntity,
    val state: RaceState
)
