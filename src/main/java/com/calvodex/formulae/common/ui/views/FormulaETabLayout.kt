/*
 * A TabLayout that sizes scrollable tabs to the view's width and pads the edge tabs.
 * updateScrollableTabMinWidth writes a third of the width, less a spacing dimension, into
 * TabLayout's private scrollableTabMinWidth by reflection. It does this at once if the view is
 * already laid out, and otherwise from a one-shot layout listener. addTab pads a tab added at the
 * first or last slot, choosing the size from lessPadding, so lessPadding must be set before tabs
 * are added.
 */
package com.calvodex.formulae.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.calvodex.formulae.R
import com.google.android.material.tabs.TabLayout

class FormulaETabLayout : TabLayout {

  /**
   * Only the constructor that takes an AttributeSet exists, so the view is created from layout
   * XML.
   */
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  var lessPadding = false

  // Sets TabLayout's private minimum width of scrollable tabs so that about three tabs fit the width
  fun updateScrollableTabMinWidth() {
    if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
      // For example, a 1080 px wide view with a 32 px spacing gives 360 - 32 = 328 px; toInt
      // truncates the float from getDimension.
      val minWidth = width / 3 - (resources.getDimension(R.dimen.spacing_2x)).toInt()

      try {
        val scrollableTab = TabLayout::class.java.getDeclaredField("scrollableTabMinWidth")
        // Reflection errors, such as the field not existing, are printed and ignored, leaving the
        // default minimum width.
        scrollableTab.isAccessible = true
        scrollableTab.set(this, minWidth)
      } catch (t: Throwable) {
        t.printStackTrace()
      }
    } else {
      addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          // Removed first so the width is applied once, on the next layout pass only.
          v.removeOnLayoutChangeListener(this)

          val minWidth = width / 3 - (resources.getDimension(R.dimen.spacing_2x)).toInt()
          try {
            val scrollableTab = TabLayout::class.java.getDeclaredField("scrollableTabMinWidth")
            scrollableTab.isAccessible = true
            scrollableTab.set(this@FormulaETabLayout, minWidth)
          } catch (t: Throwable) {
            t.printStackTrace()
          }
        }
      })
    }

  }

  override fun addTab(tab: TabLayout.Tab, position: Int, updateIndicator: Boolean) {
    super.addTab(tab, position, updateIndicator)
    val tabStrip = getChildAt(0) as ViewGroup
    // After super.addTab the new tab is already in the strip, so the last-index test is true for a
    // tab appended at the end; a tab that was last earlier keeps the padding it got then.
    if (position == 0 || position == tabStrip.childCount - 1) {

      var padding = if (!lessPadding) {
        resources.getDimension(R.dimen.first_tab_padding_start).toInt()
      } else {
        resources.getDimension(R.dimen.spacing_2x).toInt()
      }

      val tabView: ViewGroup = tabStrip.getChildAt(tab.position) as ViewGroup

      if (position == 0) {
        tabView.setPaddingRelative(padding, tabView.paddingTop, padding, tabView.paddingBottom)
      } else if (position == tabStrip.childCount - 1) {
        tabView.setPaddingRelative(padding, tabView.paddingTop, padding, tabView.paddingBottom)
      } else {
        tabView.setPaddingRelative(padding, tabView.paddingTop, padding, tabView.paddingBottom)
      }
    }
  }

  /** Removes every tab (before a new set is added). */
  fun clearTabs() = removeAllTabs()

  @JvmName("applyLessPadding")
  fun setLessPadding(less: Boolean) { lessPadding = less }
}
