/*
 * Four data-free prediction states: pending, ready, failed and empty.
 */
package com.calvodex.formulae.predictor_domain.entity

sealed class PredictionStatus {
    object Pending : PredictionStatus()

    object Ready : PredictionStatus()

    object Failed : PredictionStatus()

    object Empty : PredictionStatus()
}
