/*
 * Unwraps an ApiResult into its body or throws. A Success with a null body yields defaultValue.
 * Unauthorized becomes InvalidAPIKeyError around an HttpException. HttpError becomes a
 * RuntimeException carrying its text and status code. NetworkError rethrows its stored exception
 * unchanged.
 */
package com.torsano.result

import com.torsano.domain.entities.Error.InvalidAPIKeyError

@Throws(InvalidAPIKeyError::class)
internal fun <T : Any> ApiResult<T>.responseOrThrow(defaultValue: T): T =
    when (this) {
        is ApiResult.Success -> this.bodyLazy.value ?: defaultValue
        is ApiResult.ApiError.Unauthorized -> throw InvalidAPIKeyError(
            retrofit2.HttpException(
                this.response
            )
        )

        is ApiResult.ApiError.HttpError -> throw RuntimeException(
            "$this. Status code: ${
                this.response.code()
            }"
        )

        is ApiResult.ApiError.NetworkError -> {
            throw this.exception
        }
    }
