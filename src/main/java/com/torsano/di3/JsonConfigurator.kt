/*
 * Sets up kotlinx.serialization Json to skip unknown keys and to coerce unusable input values to
 * property defaults.
 */
package com.torsano.di3

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigurator : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.coerceInputValues = true
        json.ignoreUnknownKeys = true
    }
}
