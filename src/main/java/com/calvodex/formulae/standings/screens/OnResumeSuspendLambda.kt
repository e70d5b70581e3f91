/*
 * Suspend block that requests a reset refresh from the view model every time it runs.
 */
package com.calvodex.formulae.standings.screens

// Block run by StandingsDriverViewModel.onResume
internal class OnResumeSuspendLambda(private val viewModel: StandingsDriverViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.refresh(reset = true)
    }
}
