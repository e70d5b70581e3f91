/*
 * Suspending action that forces a refresh on the captured StandingsResultsViewModel each time it
 * is invoked.
 */
package com.calvodex.formulae.standings.screens

internal class OnResumeAction(
    private val viewModel: StandingsResultsViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.refresh(force = true)
    }
}
