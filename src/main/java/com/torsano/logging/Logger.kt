/*
 * Base class that sends messages to Android Log at five levels, all behind one on/off flag.
 */
package com.torsano.logging

import android.util.Log

abstract class Logger {
    companion object

    /**
     * Starts false, so nothing is logged until a caller sets it true.
     */
    var enabled: Boolean = false
    fun warn(msg: String, tag: String = "Storyteller") {
        if (enabled) Log.w(tag, msg)
    }

    fun info(msg: String, tag: String) {
        if (enabled) Log.i(tag, msg)
    }

    fun error(msg: String, tag: String, error: Throwable) {
        if (enabled) Log.e(tag, msg, error)
    }

    fun debug(msg: String, tag: String) {
        if (enabled) Log.d(tag, msg)
    }

    fun verbose(msg: String, tag: String) {
        if (enabled) Log.v(tag, msg)
    }
}
