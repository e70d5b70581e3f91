/*
 * Holds a promo title and button label; the id defaults to zero.
 */
package com.calvodex.formulae.nam_domain.entity

data class PredictorMainPromoEntity(
    val id: Long = 0L,
    val title: String,
    val buttonTitle: String,
)
