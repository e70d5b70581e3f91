/*
 * Holds one championship's identity, status code, last finished round and season.
 */
package com.calvodex.formulae.sports_domain.entity

data class ChampionshipEntity(
    val id: String,
    val name: String,
    val status: Int,
    val lastFinishedRound: Int,
    val season: String,
    val isTest: Boolean
)
