/*
 * Supplies LatestScreenEvent.Dismiss every time it is invoked, as a function object.
 */
package com.calvodex.formulae.latest.screens

internal object DefaultStateProvider : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent {
        return LatestScreenEvent.Dismiss
    }
}
