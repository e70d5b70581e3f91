/*
 * Runs a suspending call and wraps its value as Success. Any thrown error is logged and mapped to
 * an ErrorType Failure, while coroutine cancellation passes through unchanged.
 */
@file:JvmName("DataExtensionsKt")

package com.calvodex.formulae.common_data

import co.touchlab.kermit.Logger
import com.apollographql.apollo.exception.ApolloNetworkException
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import io.ktor.client.network.sockets.ConnectTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

suspend fun <T> safeCall(call: suspend () -> T):Result<T> {
    return try {
        Result.Success(call())
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the caller's coroutine is not turned into a Failure.
        throw e
    } catch (e: Throwable) {
        Logger.e(e){ "" }
        when (e) {

            is UnknownHostException,
            is ApolloNetworkException -> {
                Result.Failure(ErrorType.Offline)
            }
            is ConnectTimeoutException -> {
                Result.Failure(ErrorType.Timeout)
            }
            else -> Result.Failure(ErrorType.Unknown)
        }
    }
}
