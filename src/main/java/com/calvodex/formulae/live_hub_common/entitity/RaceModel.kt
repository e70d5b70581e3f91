/*
 * Race identity whose label joins sequence and city, e.g. "R3: Rome".
 */
package com.calvodex.formulae.live_hub_common.entitity

data class RaceModel(
    val raceId: String,
    val sequence: Int,
    val city: String,
    val sessionId: String
) {
    val label = "R${sequence}: ${city}"
}
