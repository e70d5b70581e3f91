package com.calvodex.formulae.common.utils.autopulling

import kotlinx.coroutines.CoroutineScope

/**
 * Pulls by running block in scope, first after initialDelay and then with a gap of delay between
 * runs.
 */
interface AutoPuller {
    // Defaults: no initial delay, 15000 ms between runs.
    fun pull(initialDelay: Long = 0L, delay: Long = 15000L, scope: CoroutineScope, block: suspend () -> Unit)

    companion object
}
