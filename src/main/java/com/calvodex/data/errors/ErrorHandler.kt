package com.calvodex.data.errors

import java.io.IOException

/**
 * Tells which request errors need no report once cached data has been shown: a failed connection
 * (no network, timeout) is handled by the cache; any other error is not.
 */
object ErrorHandler {
    @JvmStatic
    fun isHandled(throwable: Throwable): Boolean = throwable is IOException
}
