package com.torsano.core

import android.content.res.ColorStateList
import android.widget.ProgressBar

/**
 * Sets the progress bar tint color for both normal and indeterminate states.
 *
 * @param color The color to use for tinting the progress bar.
 */
internal fun ProgressBar.setProgressTint(color: Int) {
    progressTintList = ColorStateList.valueOf(color)
    // ColorStateList.valueOf applies the one color to every state.
    indeterminateTintList = ColorStateList.valueOf(color)
}
