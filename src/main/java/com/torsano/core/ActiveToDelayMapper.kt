/*
 * Maps an active flag to a delay: 1000 when true, else 0.
 */
package com.torsano.core

internal class ActiveToDelayMapper : (Boolean) -> Long {
    override operator fun invoke(active: Boolean) = if (active) 1000L else 0L
}
