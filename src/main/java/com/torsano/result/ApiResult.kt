/*
 * Wraps the outcome of a Retrofit call in a sealed hierarchy. Success holds the response and reads
 * its body lazily. ApiError splits failures into Unauthorized, HttpError and NetworkError. Each
 * case defines equality and hashing by its wrapped response or exception, so two results are equal
 * only when they are the same case and wrap equal values. The error cases that hold a response
 * build their toString from parseErrorBody.
 */
package com.torsano.result

import retrofit2.Response

sealed class ApiResult<out T : Any> {
    class Success<T : Any>(val response: Response<T>) : ApiResult<T>() {
        /**
         * The body is read once, on first access, and then reused; toString also forces this read.
         */
        val bodyLazy: Lazy<T?> = lazy { response.body() }

        /**
         * A Success is never equal to any other case, even one wrapping the same response.
         */
        override fun equals(other: Any?): Boolean =
            when (other) {
                is Success<*> -> response == other.response
                else -> false
            }

        override fun hashCode(): Int = response.hashCode()

        override fun toString(): String =
            "[${Success::class.java.simpleName}](data=${bodyLazy.value})"
    }

    sealed class ApiError<out T : Any> : ApiResult<T>() {
        fun parseErrorBody(response: Response<@UnsafeVariance T>): String {
            val errorBody = response.errorBody()?.string()
            val responseCode = response.code()

            return if (errorBody.isNullOrEmpty()) {
                // No error body: fall back to a default description
                "[${javaClass.simpleName}-$responseCode](errorResponse=$response)"
            } else {
                errorBody
            }
        }

        /**
         * Represents faulty credentials
         */
        class Unauthorized<T : Any>(val response: Response<T>) : ApiError<T>() {
            override fun equals(other: Any?): Boolean =
                when (other) {
                    is Unauthorized<*> -> response == other.response
                    else -> false
                }

            override fun hashCode(): Int = response.hashCode()

            override fun toString(): String = parseErrorBody(response)
        }

        /**
         * Represents an unexpected HTTP error response.
         */
        class HttpError<T : Any>(val response: Response<T>) : ApiError<T>() {
            override fun equals(other: Any?): Boolean =
                when (other) {
                    is HttpError<*> -> response == other.response
                    else -> false
                }

            override fun hashCode(): Int = response.hashCode()

            override fun toString(): String = parseErrorBody(response)
        }

        /**
         * The message is captured from the exception once, at construction.
         */
        class NetworkError<T : Any>(exception: Exception) : ApiError<T>() {
            val exception: Throwable = exception
            val message: String? = exception.localizedMessage

            /**
             * Throwable does not override equals, so this compares exception identity.
             */
            override fun equals(other: Any?): Boolean =
                when (other) {
                    is NetworkError<*> -> this.exception == other.exception
                    else -> false
                }

            override fun hashCode(): Int = this.exception.hashCode()

            override fun toString(): String =
                "[${NetworkError::class.java.simpleName}](message=$message)"
        }
    }

    companion object
}
