/*
 * Waits 300 ms through a one-shot flow, then sets loadingState to true. If the calling coroutine
 * is cancelled first, the value is left untouched.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

internal suspend fun LoadingContentEffect(loadingState: MutableState<Boolean>) {
    flow<Unit> {
        delay(300)
        emit(Unit)
    }.collect {
        loadingState.value = true
    }
}
