/*
 * Implements DataProvider by handing each suspend call unchanged to safeCall and returning the
 * Result that safeCall builds.
 */
package com.calvodex.formulae.common_data.provider

import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.provider.DataProvider

class DataProviderImpl : DataProvider {
    override suspend fun <T> provide(call: suspend () -> T): Result<T> {
        return safeCall(call)
    }
}
