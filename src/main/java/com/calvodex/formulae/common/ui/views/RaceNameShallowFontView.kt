/*
 * A text view that draws its text as a 1 dp outline instead of filled glyphs, with its direction
 * fixed to left-to-right. On API 22 and lower it also sets anti-aliasing and the title font
 * directly on the paint, while newer versions only add round stroke caps.
 */
package com.calvodex.formulae.common.ui.views

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.utils.dpToPx

class RaceNameShallowFontView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        textDirection = View.TEXT_DIRECTION_LTR

        applyFontStyle()
    }

    private fun applyFontStyle() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val textPaint = paint
            textPaint.isAntiAlias = true
            textPaint.typeface =
                ResourcesCompat.getFont(context, R.font.font_formula_e_title)
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = dpToPx(1).toFloat()
        } else {
            val textPaint = paint
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeCap = Paint.Cap.ROUND
            textPaint.strokeWidth = dpToPx(1).toFloat()
        }
    }

    fun setRaceNumber(raceNumber: Int) {
        // The number is prefixed with R, so raceNumber 7 is shown as R7.
        text = "R$raceNumber"
    }
}
