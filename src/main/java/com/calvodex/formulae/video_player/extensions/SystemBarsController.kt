package com.calvodex.formulae.video_player.extensions

import android.view.View
import android.view.Window
import androidx.core.view.i1
import androidx.core.view.q1

class SystemBarsController(val view: View, val window: Window?) : FlagListener {
    /**
     * Null when no window is available, which turns every call below into a no-op.
     */
    val controller: q1? = window?.let { q1(view, it) }

    override fun onFlagChanged(flag: Boolean) {
        if (flag) {
            controller?.let { it.a.g() }
        } else if (!flag) {
            controller?.let { it.a.a() }
        }
    }

    fun restoreSystemBars() {
        controller?.let { it.a.f() }
        window?.let {
            i1.a(it, false)
        }
    }
}
