/*
 * Adjusts every outgoing OkHttp request. Requests to the vendor API host may get an overridden
 * https host, have their query rebuilt in sorted order with client platform, client version and
 * API key parameters, and get a fixed SDK user agent. Other requests only get the system
 * http.agent user agent, and network exceptions become a synthetic response.
 */
package com.torsano.factory

import android.os.Build
import com.torsano.domain.entities.Environment
import com.torsano.logging.Logger
import com.torsano.preferences.SessionController
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class RequestHeaderInterceptor(
    private val preferenceService: SessionController,
    private val loggingService: Logger
) : Interceptor {

    /**
     * Read from sessionToken on the first request and then cached; only a null value causes
     * another read, so a blank token stays cached.
     */
    internal var apiKey: String? = null
    internal var hostOverride: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        if (apiKey == null) {
            apiKey = preferenceService.sessionToken
        }

        val request = chain.request()

        // Keeps all values per name in first-seen order; a value-less parameter such as ?flag maps
        // to an empty list and is dropped when the query is rebuilt.
        val queryParameters =
            request.url.queryParameterNames.associateWithTo(LinkedHashMap<String, List<String>>()) {
                request.url.queryParameterValues(it).filterNotNull().toList()
            }

        val isStoryteller = request.url.host.contains("api.vendor.example")

        val userAgent: String
        val builder = if (isStoryteller) {
            val newUrlBuilder = request.url.newBuilder()

            hostOverride?.let {
                newUrlBuilder.scheme("https")
                // A pending environment is preferred. Outside production the host becomes
                // serializedValue, a dot and the override, while production uses the override
                // unchanged.
                val targetEnv = preferenceService.pendingEnvironment ?: preferenceService.environment
                newUrlBuilder.host(
                    if (targetEnv != Environment.PRODUCTION) {
                        "${targetEnv.serializedValue}.$it"
                    } else {
                        it
                    }
                )
            }

            if (apiKey.isNullOrBlank()) {
                loggingService.warn("API KEY is empty")
            }

            queryParameters["ClientPlatform"] =  listOf("Android")
            queryParameters["ClientVersion"] = listOf("9.0.1")
            apiKey?.takeIf { it.isNotBlank() }?.let {
                queryParameters["x-storyteller-api-key"] = listOf(it)
            }

            // Every name is removed before being re-added in sorted order, so caller values for
            // the three added parameters are replaced, not duplicated. The sort is case-sensitive,
            // so uppercase names come before lowercase ones.
            queryParameters.keys.forEach {
                newUrlBuilder.removeAllQueryParameters(it)
            }

            queryParameters.toSortedMap().forEach { (key, value) ->
                value.forEach {
                    newUrlBuilder.addQueryParameter(key, it)
                }
            }

            userAgent = "Storyteller-SDK-Android/9.0.1 (Android version: ${Build.VERSION.SDK_INT})"

            request
                .newBuilder()
                .url(newUrlBuilder.build())
        } else {
            userAgent = System.getProperty("http.agent") ?: ""
            request.newBuilder()
        }.header("User-Agent", userAgent)

        return try {
            chain.proceed(builder.build())
        } catch (e: Exception) {
            // Network failures are reported as a synthetic timeout response
            Response
                .Builder()
                .message("${e.javaClass.name} msg=${e.message}")
                .protocol(Protocol.HTTP_2)
                .request(request)
                .body("".toResponseBody("".toMediaTypeOrNull()))
                .code(408)
                .build()
        }
    }
}
