/*
 * Strips window background and navigation bar colour so whatever lies beneath the activity shows
 * through.
 */
package com.torsano.transitions

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build

fun Activity.makeWindowTransparent() {
    // Ensure the window does not have any color.
    this.window.decorView.setBackgroundColor(Color.TRANSPARENT)

    // The window's own background drawable is separate from the decor view's colour, so both are
    // cleared.
    this.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    this.window.navigationBarColor = Color.TRANSPARENT
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // From Android Q the system may draw a contrast scrim behind the bar; turning that off
        // keeps it transparent.
        this.window.isNavigationBarContrastEnforced = false
    }
}
