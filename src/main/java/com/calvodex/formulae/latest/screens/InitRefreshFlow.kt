/*
 * Acts as a flow builder body: invoking it with a collector emits one value, the result of
 * invalidating the user through the auth repository.
 */
package com.calvodex.formulae.latest.screens

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

// Emits the repository's refresh result into the collecting flow.
class InitRefreshFlow(
    private val viewModel: LatestViewModel,
    private val appContext: Context,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(viewModel.invalidateUserUseCase.authRepository.invalidateUser(appContext))
    }
}
