/*
 * Wraps an intent callback as a no-argument function that sends LatestEvent.SearchClick each time
 * it is invoked.
 */
package com.calvodex.formulae.latest.screens

class RefreshIntentLambda(private val onIntent: (LatestEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntent(LatestEvent.SearchClick)
    }
}
