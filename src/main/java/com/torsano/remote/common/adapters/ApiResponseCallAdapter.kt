/*
 * Retrofit adapter that reports the unwrapped result type as the body type and wraps each call in
 * a delegate sharing the given scope.
 */
package com.torsano.remote.common.adapters

import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope

import retrofit2.Call
import retrofit2.CallAdapter

internal class ApiResponseCallAdapter(
    val type: Type,
    private val coroutineScope: CoroutineScope
) : CallAdapter<Any, Any> {

    override fun responseType(): Type = type

    override fun adapt(call: Call<Any>): Any = ApiResponseCallDelegate(call, coroutineScope)

}
