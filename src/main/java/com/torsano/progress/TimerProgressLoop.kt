package com.torsano.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun CoroutineScope.timerProgressLoop(source: TimedProgress) {
    while (true) {
        // While stopped, wait for a signal; once running, wait for the next tick
        while (source.isPaused) {
            source.commands.receive()
        }
        source.signals.receive()
        // Throws if the scope was cancelled while waiting, so no tick is counted or reported after
        // cancellation.
        ensureActive()
        // Checked again because the source may have stopped while this loop waited for the
        // command.
        if (!source.isPaused) {
            source.elapsed += source.timeoutMillis
            val callback = source.onFinished
            callback?.invoke()
        }
    }
}
