/*
 * Wraps a Retrofit Call so callers get an ApiResult instead of a raw Response or exception. Both
 * enqueue and execute run the proxied call and sort its status code into Success, Unauthorized or
 * HttpError. They then wrap that result in Response.success. Timeout, cancel, state and request
 * queries pass straight to the proxy.
 */
package com.torsano.remote.common.adapters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import com.torsano.result.ApiResult

import okhttp3.Request

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.awaitResponse

internal class ApiResponseCallDelegate<T : Any>(
    private val proxy: Call<T>,
    private val coroutineScope: CoroutineScope
) : Call<ApiResult<T>> {

    override fun timeout(): Timeout = proxy.timeout()

    override fun enqueue(callback: Callback<ApiResult<T>>) {
        // Runs on the injected scope, so the callback fires from that scope's dispatcher;
        // awaitResponse suspends rather than blocking.
        coroutineScope.launch {
            try {
                val response = proxy.awaitResponse()

                val result: ApiResult<T> = try {
                    with(response) {
                        // Example: 204 gives Success, 401 or 404 give Unauthorized, and 302 or 500
                        // give HttpError.
                        when (code()) {
                            in 200..299 -> {
                                ApiResult.Success(response)
                            }

                            in listOf(401, 404) -> {
                                ApiResult.ApiError.Unauthorized(response)
                            }

                            else -> {
                                ApiResult.ApiError.HttpError(response)
                            }
                        }
                    }
                } catch (e: Exception) {
                    ApiResult.ApiError.NetworkError(e)
                }

                // The outer Response is always successful, so callers must inspect the ApiResult,
                // not Response.isSuccessful.
                callback.onResponse(this@ApiResponseCallDelegate, Response.success(result))
            } catch (e: Exception) {
                // Exceptions thrown by awaitResponse, such as I/O failures, end up here and are
                // reported as NetworkError.
                callback.onResponse(this@ApiResponseCallDelegate, Response.success(ApiResult.ApiError.NetworkError(e)))
            }
        }
    }

    override fun isExecuted(): Boolean = proxy.isExecuted

    override fun clone(): Call<ApiResult<T>> {
        val cloned = proxy.clone()
        // Wraps a fresh proxy clone with the same scope, so the copy can run again.
        return ApiResponseCallDelegate(cloned, coroutineScope)
    }

    override fun isCanceled(): Boolean = proxy.isCanceled

    override fun cancel() = proxy.cancel()

    /**
     * Blocks the caller until done; unlike enqueue, an exception thrown by proxy.execute is not
     * caught and propagates.
     */
    override fun execute(): Response<ApiResult<T>> = runBlocking(coroutineScope.coroutineContext) {
        val response = proxy.execute();

        val apiResponse: ApiResult<T> = try {
            with(response) {
                when (code()) {
                    in 200..299 -> {
                        ApiResult.Success(response)
                    }

                    in listOf(401, 404) -> {
                        ApiResult.ApiError.Unauthorized(response)
                    }

                    else -> {
                        ApiResult.ApiError.HttpError(response)
                    }
                }
            }
        } catch (e: Exception) {
            ApiResult.ApiError.NetworkError(e)
        }

        Response.success(apiResponse)
    }

    override fun request(): Request = proxy.request()

}
