package com.calvodex.data.logging

import android.util.Log

/**
 * Log lines of the older version, under one tag.
 */
object Logger {
    private const val TAG = "FormulaE"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    /** A debug line built from a format and its arguments. */
    @JvmStatic
    fun debug(format: String, vararg args: Any?) = debug(String.format(format, *args))

    /** A plain log line (debug level). */
    @JvmStatic
    fun log(message: String) = debug(message)
}
