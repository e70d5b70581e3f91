/*
 * Pads a root view top and bottom by the combined status bar, navigation bar and display cutout
 * insets.
 */
package com.torsano.core

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

@SuppressLint("NewApi")
internal class InsetsPaddingListener(private val rootView: View) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars() or
                WindowInsetsCompat.Type.displayCutout()
        )

        // outer frame is padded
        rootView.updatePadding(bottom = systemBarsInsets.bottom, top = systemBarsInsets.top)

        // Left and right padding stay as they were; returning CONSUMED keeps these insets from
        // child views, so only the root is padded.
        return WindowInsetsCompat.CONSUMED
    }
}
