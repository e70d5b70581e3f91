/*
 * Lays out a chevrons image next to a text label. On the first pre-draw it sizes the image to 60%
 * of the button width, then either shows it mirrored and faded or slides it sideways. The label is
 * read and written straight through the inflated TextView. inverse is read only by the one-shot
 * pre-draw action, so it must be set before the button is first drawn to have any effect.
 */
package com.calvodex.formulae.features.radio.intro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.utils.AndroidUtils
import kotlin.math.roundToInt

class ChevronsButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Keeps no copy of its own: the TextView inflated in init holds the value, so both accessors
     * depend on that inflation having run.
     */
    var text : String
        get() = findViewById<TextView>(R.id.chevronsText).text.toString()
        set(value) {
            findViewById<TextView>(R.id.chevronsText).text = value
        }

    var inverse : Boolean = false

    init {
        FrameLayout.inflate(context, R.layout.view_chevron_button,this)
        // OneShotPreDrawListener runs the action once, just before the first draw, when width is
        // already measured, and then removes itself; later size changes do not resize or
        // re-animate the image.
        OneShotPreDrawListener.add(this, PreDrawAction(this,context,this))
    }

    // Sizes the chevrons image once the button is measured, then either mirrors it or slides it in.
    private class PreDrawAction(
        private val view: View,
        private val context: Context,
        private val button: ChevronsButton
    ) : Runnable {
        override fun run() {
            val offset =   when(AndroidUtils.isRtl(context))
            {
                // For a 200 px button the image is 120 px wide: left to right it starts at 0 and
                // slides to 80, so its right edge ends at 200; right to left runs the same path
                // backwards, from 80 to 0.
                true -> button.width * 0.4f
                else -> 0f
            }
            val nextOffset = when(AndroidUtils.isRtl(context))
            {
                true -> 0f
                else -> button.width * 0.4f
            }

            val width = button.width

            val chevronImage = button.findViewById<ImageView>(R.id.chevronsImage)
            val chevronImageLayoutParams = chevronImage.layoutParams as LayoutParams
            chevronImageLayoutParams.width = (width*0.6).roundToInt()
            chevronImage.layoutParams = chevronImageLayoutParams

            // Inverse: mirrored in place, shifted by a tenth of the width (20 px for 200), drawn
            // at 40% opacity, and never animated.
            if (button.inverse) {
                button.findViewById<ImageView>(R.id.chevronsImage).scaleX = -1f
                button.findViewById<ImageView>(R.id.chevronsImage).translationX = button.width * 0.1f
                button.findViewById<ImageView>(R.id.chevronsImage).alpha = 0.4f
            }
            else {
                button.findViewById<ImageView>(R.id.chevronsImage).translationX = offset
                button.findViewById<ImageView>(R.id.chevronsImage).animate()
                    .translationX(nextOffset)
                    .setStartDelay(150)
                    .setDuration(600)
                    .setInterpolator(AccelerateDecelerateInterpolator())
            }
        }
    }
}
