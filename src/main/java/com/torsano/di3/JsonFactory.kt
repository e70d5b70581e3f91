package com.torsano.di3

import kotlinx.serialization.json.Json
import dagger.internal.Factory

/**
 * The SDK's JSON reader and writer, configured by JsonConfigurator (unknown keys ignored, bad values coerced).
 */
internal class JsonFactory : Factory<Json> {
    override fun get(): Json = Json(builderAction = JsonConfigurator)

    object Holder {
        @JvmField
        val instance = JsonFactory()
    }
}
