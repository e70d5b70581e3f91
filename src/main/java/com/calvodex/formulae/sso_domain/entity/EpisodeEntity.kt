/*
 * Describes one episode's viewing state; only episodeID is required, and every other field
 * defaults to null.
 */
package com.calvodex.formulae.sso_domain.entity

data class EpisodeEntity(
    val episodeID: String,
    val playlistID: String? = null,
    val runningTime: String? = null,
    val totalTime: String? = null,
    val currentlyViewing: Boolean? = null
) {
    companion object
}
