/*
 * Repeats an action on a coroutine scope until it is cancelled. After the initial delay, each
 * round runs the action on the IO dispatcher and then waits out the interval. Only one loop is
 * held in job, and every pull() cancels the previous loop first.
 */
package com.calvodex.formulae.common.utils.autopulling

import com.calvodex.formulae.common_data.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.withContext

class AutoPullingHandlerImpl(
    private val dispatcherProvider: DispatcherProvider
) : AutoPuller {

    private var job: Job? = null

    fun cancelPulling() {
        if (job?.isActive == true) job?.cancel()
        job = null
    }

    override fun pull(
        initialDelay: Long,
        intervalDelay: Long,
        scope: CoroutineScope,
        action: suspend () -> Unit,
    ) {
        cancelPulling()
        job = flow {
            delay(initialDelay)
            while (true) {
                withContext(dispatcherProvider.io()) {
                    action()
                }
                emit(Unit)
                // The interval counts from the end of the action. An action taking 2000 ms with a
                // 10000 ms interval starts rounds 12000 ms apart.
                delay(intervalDelay)
            }
        }.flowOn(dispatcherProvider.computation())
            .launchIn(scope)
    }

}
