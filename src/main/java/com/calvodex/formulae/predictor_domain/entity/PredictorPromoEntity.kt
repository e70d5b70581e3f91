/*
 * Holds one predictor promo ready for display, with its prediction status.
 */
package com.calvodex.formulae.predictor_domain.entity

data class PredictorPromoEntity(
    val url: String,
    val state: PredictionStatus,
    val imageUrl: String,
    val title: String,
    val description: String
)
