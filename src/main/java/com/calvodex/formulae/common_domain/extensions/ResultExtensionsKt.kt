/*
 * Reads Result values without a when block. successValue and errorOf cast to one case and throw
 * ClassCastException on the other, while valueOrNull maps a Failure to null.
 */
package com.calvodex.formulae.common_domain.extensions

import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result

public val <T> Result<T>.successValue: T
    inline get() = (this as Result.Success).data

public val <T> Result<T>.errorOf: ErrorType
    inline get() = (this as Result.Failure).error

public fun <T> Result<T>.valueOrNull(): T? {
    return when (this) {
        is Result.Success<T> -> data
        is Result.Failure -> null
    }
}

public inline val <T> Result<T>.isError: Boolean
    get() = this is Result.Failure

public inline val <T> Result<T>.isSuccess: Boolean
    get() = this is Result.Success
