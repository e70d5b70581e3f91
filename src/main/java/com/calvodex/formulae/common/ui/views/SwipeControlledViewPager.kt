/*
 * A ViewPager whose touch paging can be turned off: when swipeAllowed is false, both touch
 * handlers return false without reaching the pager's own handling.
 */
package com.calvodex.formulae.common.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager as PagingView

class SwipeControlledViewPager(context: Context, attrs: AttributeSet?) : PagingView(context, attrs) {

    /**
     * Read on every touch event, so a change takes effect from the next event.
     */
    var swipeAllowed: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return this.swipeAllowed && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return this.swipeAllowed && super.onTouchEvent(ev)
    }
}
