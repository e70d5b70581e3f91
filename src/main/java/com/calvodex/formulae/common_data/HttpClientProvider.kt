/*
 * Holds two preconfigured Ktor clients and returns one by a boolean flag. Both use a 15000 ms
 * request timeout, port 443 by default, lenient JSON that ignores unknown keys, and a JSON
 * Content-Type header. Only the primary client installs HttpCache, with public storage disabled,
 * and the two clients also differ in logging level.
 */
package com.calvodex.formulae.common_data

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.HttpCacheStorage
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.InternalAPI
import kotlinx.serialization.json.Json

class HttpClientProvider {
    private val primaryClient= HttpClient() {
        // With expectSuccess off, error status codes come back as normal responses for callers to
        // check instead of being thrown.
        expectSuccess = false
        followRedirects = true
        useDefaultTransformers = false
        install(HttpTimeout) {
            requestTimeoutMillis = 15_000
        }
        defaultRequest {
            port = 443
        }
        install(ContentNegotiation) {
            json(Json {
                prettyPrint = true
                isLenient = true
                ignoreUnknownKeys = true
            })
        }
        @OptIn(InternalAPI::class)
        install(HttpCache) {
            publicStorage = HttpCacheStorage.Disabled
        }
        install(Logging) {
            // useDefaultTransformers is set to false above, so this always picks NONE and the
            // primary client logs nothing.
            level = if (this@HttpClient.useDefaultTransformers) LogLevel.INFO else LogLevel.NONE
            logger = io.ktor.client.plugins.logging.Logger.Companion.DEFAULT
        }
        defaultRequest {
            header(HttpHeaders.ContentType, io.ktor.http.ContentType.Application.Json)

        }
    }

    private val secondaryClient= HttpClient() {
        expectSuccess = false
        followRedirects = true
        useDefaultTransformers = false
        install(HttpTimeout) {
            requestTimeoutMillis = 15_000
        }
        defaultRequest {
            port = 443
        }
        install(ContentNegotiation) {
            json(Json {
                prettyPrint = true
                isLenient = true
                ignoreUnknownKeys = true
            })
        }
        install(Logging) {
            // This is the same check as in the primary client, so ALL is never reached and nothing
            // is logged.
            level = if (this@HttpClient.useDefaultTransformers) LogLevel.ALL else LogLevel.NONE
            logger = io.ktor.client.plugins.logging.Logger.Companion.DEFAULT
        }
        defaultRequest {
            header(HttpHeaders.ContentType, io.ktor.http.ContentType.Application.Json)
        }
    }

    fun selectClient(requestDomain: Boolean): HttpClient {
        // true selects the secondary client, which has no HttpCache, and false selects the primary
        // client.
        return if (requestDomain) secondaryClient else primaryClient
    }
}
