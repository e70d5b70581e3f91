/*
 * Shows or hides the window's system bars in response to a boolean flag, through an insets
 * controller built from the given window and view. When the window is null, the controller is also
 * null, and both onFlagChanged and restoreSystemBars do nothing.
 */
package com.calvodex.formulae.video_player.extensions

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class SystemBarsController(val view: View, val window: Window?) : FlagListener {
    val controller: WindowInsetsControllerCompat? = window?.let { WindowInsetsControllerCompat(it, view) }

    override fun onFlagChanged(flag: Boolean) {
        if (flag) {
            controller?.let { it.show(WindowInsetsCompat.Type.systemBars()) }
        } else if (!flag) {
            controller?.let { it.hide(WindowInsetsCompat.Type.systemBars()) }
        }
    }

    /**
     * Lets hidden bars reappear briefly on a swipe, and lets content lay out behind the system
     * bars instead of being inset by them.
     */
    fun restoreSystemBars() {
        controller?.let { it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE }
        window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
    }
}
