/*
 * Exposes the activity registry's back action as a zero-argument function that returns its result.
 */
package com.torsano.pager.internal

internal class BackActionLambda(private val activity: BasePagerActivity<*>) : () -> Any? {
  override fun invoke(): Any? = activity.lazyRegistry.value.backAction()
}
