/*
 * Reads the EXTRA_ANIMATED boolean, false when the intent carries no extras.
 */
package com.torsano.pager.internal

internal class ReadAnimatedExtra<T : Any>(val activity: BasePagerActivity<T>) : () -> Boolean {
  override fun invoke(): Boolean = activity.intent.extras?.getBoolean("EXTRA_ANIMATED") ?: false
}
