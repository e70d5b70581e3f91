/*
 * A spinner image. rotationAnimator turns the view from 0 to 360 degrees every 1600 ms, and
 * startSpinning and stopSpinning pair the animation with showing and hiding the view.
 */
package com.calvodex.formulae.common.ui.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.calvodex.formulae.R

class LoadingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val rotationAnimator = ObjectAnimator.ofFloat(
        this,
        "rotation",
        0f,
        360f
    )

    init {
        setBackgroundResource(R.drawable.formula_refresh)

        rotationAnimator.duration = 1600
        // -1 is ValueAnimator.INFINITE, so the rotation repeats until it is cancelled.
        rotationAnimator.repeatCount = -1
    }

    fun stopSpinning() {
        rotationAnimator.cancel()

        visibility = View.GONE
    }

    fun startSpinning() {
        rotationAnimator.start()

        visibility = View.VISIBLE
    }
}
