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
}
