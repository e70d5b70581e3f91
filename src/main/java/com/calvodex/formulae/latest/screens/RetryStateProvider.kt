/*
 * Always yields the Retry screen event and holds no state.
 */
package com.calvodex.formulae.latest.screens

internal object RetryStateProvider : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent = LatestScreenEvent.Retry
}
