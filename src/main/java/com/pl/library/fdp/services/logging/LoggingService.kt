package com.pl.library.fdp.services.logging

/**
 * Abstraction for dual logging to Android logcat, with support for
 * dev logging and a release mode logging
 *
 */
interface LoggingService {

    /**
     * Logs an information message
     *
     * @param message Information message to log
     */
    fun logI(message: String)

    /**
     * Logs a verbose message
     *
     * @param message Verbose message to log
     */
    fun logV(message: String)

    /**
     * Logs an error message
     *
     * @param message Error message to log
     * @param exception Throwable to include in the log as the error
     */
    fun logE(message: String, exception: Throwable? = null)
    
    /**
     * Both logging implementations write under this single tag, so one logcat filter shows all
     * their output.
     */
    companion object {
        const val TAG = "FanDataPlatform"
    }
}
