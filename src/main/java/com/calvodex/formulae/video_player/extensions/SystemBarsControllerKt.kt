/*
 * Composable factory that finds the window hosting the current view and remembers a
 * SystemBarsController for it. A dialog's own window is preferred. Otherwise the context chain is
 * unwrapped down to the activity, and the window stays null if no activity is found.
 */
package com.calvodex.formulae.video_player.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

@Composable
fun rememberSystemBarsController(): SystemBarsController {
    val view = LocalView.current
    // Inside a dialog, the view's parent provides the dialog window. Elsewhere the safe cast
    // yields null and the activity search below runs.
    var window: Window? = LocalView.current.getParent()
        .let { it as? DialogWindowProvider }
        ?.window
    if (window == null) {
        var context: Context = view.context
        // Unwrap context wrappers until the hosting activity is reached
        while (true) {
            if (context is Activity) {
                window = context.window
            } else if (context is ContextWrapper) {
                context = context.baseContext
                continue
            }
            // Reached once an Activity is found, or when the context is neither an Activity nor a
            // wrapper, in which case window stays null.
            break
        }
    }
    // Keyed on view and window, so a new controller is built only when either changes.
    return remember(view, window) {
        SystemBarsController(view, window)
    }
}
