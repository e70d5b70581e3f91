/*
 * Turns the callback-based Retrofit settings call into a suspend function and keeps the last
 * fetched settings in memory. The private callback maps each outcome to either the response body
 * or an Error and resumes the waiting coroutine. On failure getSettings throws that Error, so
 * settingsDto keeps its previous value.
 */
package com.torsano.settings

import com.torsano.api2.AuthorizedApiService
import com.torsano.domain.entities.Error
import com.torsano.remote.dtos.SettingsDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.serialization.SerializationException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class SettingsDtoRepo(
    private val authorizedApiService: AuthorizedApiService
) {

    /**
     * Null until a fetch succeeds, and a successful response without a body also sets it back to
     * null.
     */
    var settingsDto: SettingsDto? = null

    suspend fun getSettings() {
        val settings = suspendCoroutine<SettingsDto?> { continuation ->
            val callback = SettingsDtoCallback(continuation)
            authorizedApiService.getSettings().enqueue(callback)
        }
        // Reached only when the callback resumed with success.
        settingsDto = settings
    }

    private class SettingsDtoCallback(
        private val continuation: Continuation<SettingsDto?>
    ) : Callback<SettingsDto?> {
        override fun onFailure(call: Call<SettingsDto?>, throwable: Throwable) {
            // Retrofit reports transport and body conversion failures here. A
            // SerializationException becomes JSONParseError, and every other throwable becomes
            // NetworkTimeoutError.
            when (throwable) {
                is SerializationException -> {
                    continuation.resumeWith(kotlin.Result.failure(Error.JSONParseError(Exception(throwable))))
                }

                else -> {
                    continuation.resumeWith(kotlin.Result.failure(Error.NetworkTimeoutError(Exception(throwable))))
                }
            }
        }

        override fun onResponse(call: Call<SettingsDto?>, response: Response<SettingsDto?>) {
            if (response.isSuccessful) {
                continuation.resumeWith(Result.success(response.body()))
            } else {
                // A non-2xx status is split by its code. For example, 401 or 404 yields
                // InvalidAPIKeyError, while 500 yields NetworkError, and both wrap an
                // HttpException built from the response.
                when (response.code()) {
                    401, 404 -> {
                        continuation.resumeWith(Result.failure(Error.InvalidAPIKeyError(HttpException(response))))
                    }

                    else -> {
                        continuation.resumeWith(Result.failure(Error.NetworkError(HttpException(response))))
                    }
                }
            }
        }
    }
}
