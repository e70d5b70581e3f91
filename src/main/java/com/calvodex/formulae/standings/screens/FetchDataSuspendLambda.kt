/*
 * Suspend block that asks the standings view model for a reset refresh each time it is invoked.
 */
package com.calvodex.formulae.standings.screens

// Block run by StandingsDriverViewModel.fetchData
internal class FetchDataSuspendLambda(private val viewModel: StandingsDriverViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.refresh(reset = true)
    }
}
