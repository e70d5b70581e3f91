/*
 * Pairs a placement id and a variant id with their mapped widget configuration.
 */
package com.pl.library.fdp.widgets.data.entities

data class Placement(
    val placementId: String,
    val variantId: String,
    val config: WidgetConfig)
