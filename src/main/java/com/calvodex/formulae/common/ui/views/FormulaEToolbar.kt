/*
 * A custom app bar with start, center and end images, a title and an end action text. The title,
 * startImage and endImage properties store a value and push it to the inflated child views in
 * their setters. The click listeners are plain properties that the image click handlers read at
 * click time, so they can be set in any order. Setting endImage rewires the end image's click so
 * that, with no listener, it opens the race calendar URL. showAction swaps the end image for a
 * clickable text, and reset blanks the images and texts.
 */
package com.calvodex.formulae.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calvodex.formulae.R
import com.calvodex.formulae.features.home.HomeMenuItem
import com.calvodex.formulae.common.ui.utils.AndroidUtils
import com.calvodex.formulae.common.ui.utils.UrlOpener

class FormulaEToolbar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  init {
    inflate(context, R.layout.view_formula_e_toolbar, this)
    minHeight = resources.getDimensionPixelOffset(R.dimen.spacing_7x)
    background = ContextCompat.getDrawable(context, R.color.colorPrimary)
    findViewById<ImageView>(R.id.toolbarStartImage).setOnClickListener { onStartImageClickListener?.invoke() }
    // The endImage setter replaces this listener with one that still runs onEndImageClickListener
    // when it is set.
    findViewById<ImageView>(R.id.toolbarEndImage).setOnClickListener { onEndImageClickListener?.invoke() }
  }

  var title: String? = null
    set(value) {
      field = value
      findViewById<TextView>(R.id.toolbarTitle).text = value
    }

  var startImage: Int? = null
    set(value) {
      field = value
      findViewById<ImageView>(R.id.toolbarStartImage).run {
        // The resource id, null included, is passed straight to AndroidUtils.getDrawable.
        setImageDrawable(AndroidUtils.getDrawable(context, value))
      }
    }

  var endImage: Int? = null
    set(value) {
      field = value
      findViewById<ImageView>(R.id.toolbarEndImage).run {
        setImageDrawable(AndroidUtils.getDrawable(context, value))
      }
      // Replaces the end image click listener: without onEndImageClickListener the end image opens the race calendar
      findViewById<ImageView>(R.id.toolbarEndImage).setOnClickListener {
        val listener = onEndImageClickListener
        if (listener != null) {
          listener()
        } else {
          UrlOpener.open(context, HomeMenuItem.RACE_CALENDAR.url!!)
        }
      }
    }

  /**
   * Read only when a click happens, so assigning a listener after the images are set still takes
   * effect.
   */
  var onEndImageClickListener: (() -> Unit)? = null
  var onStartImageClickListener: (() -> Unit)? = null

  /**
   * Only content is cleared; listeners, stored property values and visibilities stay, so after
   * showAction the end image remains GONE and the action text stays visible but empty.
   */
  fun reset() {
    findViewById<ImageView>(R.id.toolbarCenterImage).setImageResource(R.color.transparent)
    findViewById<TextView>(R.id.toolbarActionText).text = ""
    findViewById<ImageView>(R.id.toolbarStartImage).setImageResource(R.color.transparent)
    findViewById<ImageView>(R.id.toolbarEndImage).setImageResource(R.color.transparent)
    findViewById<TextView>(R.id.toolbarTitle).text = ""
  }

  fun showAction(title: String, onActionClicked: () -> Unit) {
    findViewById<TextView>(R.id.toolbarActionText).apply {
      text = title
      visibility = View.VISIBLE
    }
    // The end image is hidden here, and nothing in this class makes it visible again.
    findViewById<ImageView>(R.id.toolbarEndImage).visibility = View.GONE
    findViewById<TextView>(R.id.toolbarActionText).setOnClickListener {
      onActionClicked()
    }
  }

  // The older screens set the toolbar through functions; each one sets the property above.
  @JvmName("applyTitle")
  fun setTitle(text: String?) { title = text }

  @JvmName("applyStartImage")
  fun setStartImage(resId: Int?) { startImage = resId }

  @JvmName("applyOnStartImageClickListener")
  fun setOnStartImageClickListener(listener: (() -> Unit)?) { onStartImageClickListener = listener }

  @JvmName("applyOnEndImageClickListener")
  fun setOnEndImageClickListener(listener: (() -> Unit)?) { onEndImageClickListener = listener }

  /** The action text at the end of the toolbar, with what its click does. */
  fun setEndText(text: String, onClick: () -> Unit) = showAction(text, onClick)
}
