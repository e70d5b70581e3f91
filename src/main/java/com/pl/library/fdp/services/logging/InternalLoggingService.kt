package com.pl.library.fdp.services.logging

import android.util.Log
import com.pl.library.fdp.config.FdpConfig

/**
 * Internal only implementation for [LoggingService]. This will direct useful log messages to Logcat.
 * The enablement state for dev is determined by the [isInternal] field, if false, the service will not do anything.
 *
 * @property isInternal Whether the call site should enable logging
 */
internal class InternalLoggingService(
    private val config: FdpConfig,
    private val isInternal: Boolean
) : LoggingService {

    /**
     * Checks if logging is enabled in dev mode or release (i.e. the impl should handle the logs)
     */
    private val isEnabled = lazy {
        // Both conditions must hold. When isInternal is false, every call returns early without
        // reading the config. The result is computed on first use and then kept.
        config.isLoggingEnabled && isInternal
    }

    override fun logI(message: String) {
        if (!isEnabled.value) return

        Log.i(LoggingService.TAG, message)
    }

    override fun logV(message: String) {
        if (!isEnabled.value) return

        Log.v(LoggingService.TAG, message)
    }

    override fun logE(message: String, exception: Throwable?) {
        // A false result makes every method a no-op, including error logging.
        if (!isEnabled.value) return

        Log.e(LoggingService.TAG, message, exception)
    }
}
