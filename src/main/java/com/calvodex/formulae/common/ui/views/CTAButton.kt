package com.calvodex.formulae.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvodex.formulae.R


class CTAButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  init {
    inflate(context, R.layout.view_cta_button, this)

    // Attributes are read by index from R.styleable.CTAButton, and the TypedArray is recycled in
    // finally so it is released even if reading throws.
    context.obtainStyledAttributes(attrs, R.styleable.CTAButton, 0, 0).run {
      try {
        // When the first attribute is false, the label is centered
        if (!getBoolean(0, true)) {
          findViewById<TextView>(R.id.ctaButtonLabel).run {
            // The cast requires the label's parent in view_cta_button to be a FrameLayout; any
            // other parent throws ClassCastException here.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
              gravity = Gravity.CENTER
            }
          }
        }
      } finally {
        recycle()
      }
    }
  }

  fun setTitle(title: String) {
    findViewById<TextView>(R.id.ctaButtonLabel).text = title
  }
}
