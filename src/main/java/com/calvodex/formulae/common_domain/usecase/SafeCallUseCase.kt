/*
 * Callable use case: invoking it with a suspending block hands that block to the DataProvider and
 * returns the Result it produces.
 */
package com.calvodex.formulae.common_domain.usecase

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.provider.DataProvider

public class SafeCallUseCase(private val safeCallProvider: DataProvider) {
    suspend operator fun <T> invoke(call: suspend () -> T): Result<T> = safeCallProvider.provide(call)
}
