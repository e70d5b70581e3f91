/*
 * Wraps an outcome as either Success carrying data or Failure carrying an ErrorType.
 */
package com.calvodex.formulae.common_domain

sealed class Result<T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Failure<T>(val error: ErrorType) : Result<T>()
}
