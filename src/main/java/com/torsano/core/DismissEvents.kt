/*
 * Dismissal contract: a shared flow of reset or triggered events, where a trigger may carry a stop
 * story id and a result callback.
 */
package com.torsano.core

import kotlinx.coroutines.flow.MutableSharedFlow

interface DismissEvents {
    val events: MutableSharedFlow<DismissEvent>

    fun dismiss()

    sealed interface DismissEvent {
        object DismissReset : DismissEvent

        data class DismissTriggered(val stopStoryId: String? = null, val onResult: () -> Unit = {}) : DismissEvent
    }
}
