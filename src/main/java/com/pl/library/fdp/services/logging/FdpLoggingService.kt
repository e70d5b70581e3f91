package com.pl.library.fdp.services.logging

import android.util.Log
import com.pl.library.fdp.config.FdpConfig

/**
 * Default implementation for [LoggingService]. Logging will only be enabled if [FdpConfig.isLoggingEnabled] returns true
 *
 */
internal class FdpLoggingService(
    private val config: FdpConfig
) : LoggingService {

    /**
     * Returns true if logging is enabled (i.e. the impl should handle the logs)
     */
    private val isEnabled by lazy {
        // Evaluated once, on the first log call. The result is kept for this instance's lifetime.
        config.isLoggingEnabled
    }

    override fun logI(message: String) {
        if (!isEnabled) return

        Log.i(LoggingService.TAG, message)
    }

    override fun logV(message: String) {
        if (!isEnabled) return

        Log.v(LoggingService.TAG, message)
    }

    /**
     * exception may be null, in which case only the message is logged.
     */
    override fun logE(message: String, exception: Throwable?) {
        if (!isEnabled) return

        Log.e(LoggingService.TAG, message, exception)
    }
}
