package com.pl.library.fdp.core

import android.view.View

/**
 * Extension function of View for setting visibility shortly
 */
public fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) {
        View.VISIBLE
    } else {
        // False maps to GONE, so the hidden view takes no layout space.
        View.GONE
    }
}
