/*
 * Immutable championship record that pairs an id, name and number with one status value.
 */
package com.calvodex.domain.models

data class Championship(
    val id: String,
    val name: String,
    val championshipNumber: Int,
    val status: ChampionshipStatusType
)
