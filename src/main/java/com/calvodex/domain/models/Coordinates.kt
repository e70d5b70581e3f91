/*
 * Holds an optional single point and an optional list of points, each a pair of Doubles.
 */
package com.calvodex.domain.models

data class Coordinates(
    val latLng: Pair<Double, Double>?,
    val latLngArray: List<Pair<Double, Double>>?
)
