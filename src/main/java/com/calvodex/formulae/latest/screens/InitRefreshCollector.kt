package com.calvodex.formulae.latest.screens

import com.calvodex.formulae.common.base.viewmodel.RefreshState
import kotlin.random.Random

class InitRefreshCollector(
    private val viewModel: LatestViewModel
) : suspend (RefreshState) -> Unit {

    override suspend fun invoke(event: RefreshState) {
        // Puts the screen back into loading and forces a new reload id
        viewModel.setScreenState {
            val currentState = viewModel.state

            // copy keeps every other field of the current state unchanged.
            currentState.copy(
                isLoading = true,
                error = null,
                reloadId = Random.Default.nextInt()
            )
        }
    }
}
