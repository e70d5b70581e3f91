/*
 * Always yields the Refresh screen event and holds no state.
 */
package com.calvodex.formulae.latest.screens

internal object RefreshStateProvider : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent = LatestScreenEvent.Refresh
}
