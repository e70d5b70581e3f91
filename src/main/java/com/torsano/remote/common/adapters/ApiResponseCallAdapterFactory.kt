/*
 * Factory that handles only service methods returning Call<ApiResult<X>>. For any other return
 * type it returns null so Retrofit moves on to other factories. For a match it builds an adapter
 * whose body type is X.
 */
package com.torsano.remote.common.adapters

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope

import com.torsano.result.ApiResult

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class ApiResponseCallAdapterFactory(private val scope: CoroutineScope) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) {
            return null
        }

        // Index 0 of Call<ApiResult<User>> gives ApiResult<User>; the cast assumes the Call is
        // parameterized.
        val wrappedType = getParameterUpperBound(0, returnType as ParameterizedType)

        if (getRawType(wrappedType) != ApiResult::class.java) {
            return null
        }

        // ApiResult<User> yields User, which Retrofit's converter then deserializes.
        val resultType = getParameterUpperBound(0, wrappedType as ParameterizedType)
        return ApiResponseCallAdapter(resultType, scope)
    }

    companion object
}
