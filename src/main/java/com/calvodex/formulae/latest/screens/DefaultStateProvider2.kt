/*
 * Always yields the Back screen event and holds no state.
 */
package com.calvodex.formulae.latest.screens

internal object DefaultStateProvider2 : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent = LatestScreenEvent.Back
}
