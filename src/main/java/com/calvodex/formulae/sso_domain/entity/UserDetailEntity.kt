/*
 * Gathers a user's profile, consent, favourites and follows. Every field may be null except
 * episodes, which must always be given, even if the list is empty.
 */
package com.calvodex.formulae.sso_domain.entity

data class UserDetailEntity(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val dateBirth: String?,
    val location: String?,
    val consentMarketing: Boolean?,
    val favDriverId: String?,
    val favTeamId: String?,
    val favRaceId: String?,
    val followDriversIds: List<String>?,
    val followTeamsIds: List<String>?,
    val episodes: List<EpisodeEntity>
)
