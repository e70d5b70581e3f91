/*
 * Lets an activity draw behind system bars, then pads the root view by the bar insets.
 */
package com.torsano.core

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

internal fun Activity.setupEdgeToEdge(root: View) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(root))
}
