/*
 * Reads the caller's data source scope id, falling back to DEFAULT_DATA_SOURCE.
 */
package com.torsano.pager.internal

internal class DataSourceScopeProvider(val activity: BasePagerActivity<*>) : () -> String {
  override fun invoke(): String = activity.intent.extras?.getString("EXTRA_DATA_SOURCE_SCOPE_ID") ?: "DEFAULT_DATA_SOURCE"
}
