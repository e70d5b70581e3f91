/*
 * Builds one of two objects from four injected providers, chosen by kind: an ad analytics tracker
 * when kind is 0, otherwise a Retrofit client. The Retrofit branch reads the session to pick the
 * host, wraps the Json instance as the body converter, and hands the coroutine scope to the call
 * adapter factory.
 */
package com.torsano.analytics

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.torsano.domain.entities.Environment
import com.torsano.preferences.SessionController
import com.torsano.remote.common.adapters.ApiResponseCallAdapterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import okhttp3.MediaType.Companion.toMediaType

/**
 * kind 0 builds a ClipAdAnalyticsTracker; any other value builds a Retrofit instance. Providers are
 * read in order and cast to the types each branch needs, so a mismatched wiring throws
 * ClassCastException from get().
 */
class AnalyticsServiceFactory(
    private val firstProvider: javax.inject.Provider<*>,
    private val secondProvider: javax.inject.Provider<*>,
    private val thirdProvider: javax.inject.Provider<*>,
    private val fourthProvider: javax.inject.Provider<*>,
    private val kind: Int
) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        return if (kind == 0) {
            ClipAdAnalyticsTracker(
                firstProvider.get() as SessionController,
                secondProvider.get() as com.torsano.core.StoryEvents,
                thirdProvider.get() as com.torsano.activity.ActivityTracker,
                fourthProvider.get() as com.torsano.interactions.ActivityUploader
            )
        } else {
            val session = firstProvider.get() as SessionController
            val okHttpClient = secondProvider.get() as okhttp3.OkHttpClient
            val json = thirdProvider.get() as kotlinx.serialization.json.Json
            val scope = fourthProvider.get() as kotlinx.coroutines.CoroutineScope

            // A non-null pending environment takes precedence over the current one, so the host
            // follows it.
            val environment = session.pendingEnvironment ?: session.environment
            val host = "https://" + if (environment == Environment.PRODUCTION) {
                "api.service.example"
            } else {
                "${environment.serializedValue}.api.service.example"
            }

            // The converter sends and reads bodies as application/json using the injected Json
            // configuration.
            @OptIn(ExperimentalSerializationApi::class)
            val converter = json.asConverterFactory("application/json".toMediaType())

            retrofit2.Retrofit.Builder()
                .baseUrl(host)
                .client(okHttpClient)
                .addConverterFactory(converter)
                .addCallAdapterFactory(ApiResponseCallAdapterFactory(scope))
                .build()
        }
    }
}
