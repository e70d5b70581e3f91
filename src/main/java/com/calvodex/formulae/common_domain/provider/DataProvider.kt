/*
 * Runs a suspend call and reports its outcome as a Result.
 */
package com.calvodex.formulae.common_domain.provider

import com.calvodex.formulae.common_domain.Result

interface DataProvider {
    suspend fun <T> provide(call: suspend () -> T): Result<T>
}
