/*
 * Holds the chosen poll answer id as mutable flow state. EMPTY starts with null.
 */
package com.torsano.datasource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal data class PollData(val answerId: MutableStateFlow<String?>) {
    companion object {
        val EMPTY = PollData(MutableStateFlow(null))
    }
}
