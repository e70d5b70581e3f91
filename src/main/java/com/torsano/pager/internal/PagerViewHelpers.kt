package com.torsano.pager.internal

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * The pager's own view helpers (the release build had them as outlined static helpers).
 */

/**
 * Turns off the focus highlight Android 8+ draws over focused views, for the player's buttons,
 * pages and video views; earlier versions draw none.
 */
internal fun disableFocusHighlight(view: View) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        view.defaultFocusHighlightEnabled = false
    }
}

/**
 * Sets the pager's touch listener (cleared again in BasePagerActivity.onDestroy); it consumes
 * nothing, so touches still reach the pages and the pager's scrolling.
 */
@SuppressLint("ClickableViewAccessibility")
internal fun setPagerTouchListener(viewPager: ViewPager2) {
    viewPager.setOnTouchListener { _, _ -> false }
}
