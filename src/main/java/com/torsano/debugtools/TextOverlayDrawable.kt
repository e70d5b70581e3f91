/*
 * Serves as a base for translucent text overlays that stack labels downward from a start point
 * scaled to the drawable's bounds. onBoundsChange derives the text size and starting coordinates
 * from the bounds' height and width. Subclasses set textY from primaryPx and then call drawLabel
 * once per line, and each call moves down by one text height. Alpha and color filter changes go
 * only to the text and highlight paints, never to the background paint.
 */
package com.torsano.debugtools

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

internal abstract class TextOverlayDrawable : Drawable() {

    protected open val primaryRatio = 0.15f
    protected open val secondaryRatio = 0f

    protected var textSizePx = 0f
    /**
     * Text size is 1.8% of the height, so a bound 2000 px tall gives 36 px lines.
     */
    private val lineHeightRatio = 0.018f
    private val spacingRatio = 0.9f

    protected var primaryPx = 0f
    protected var textLeft = 0f
    protected var textY = 0f
    protected var textColor = Color.parseColor("#00FF41")
    protected var highlightColor = Color.MAGENTA

    private val boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

    // Paint for overlay text
    protected val textPaint =
            Paint().apply {
                color = textColor
                typeface = boldTypeface
            }

    // Background for text display
    private val backgroundPaint =
            Paint().apply {
                color = Color.BLACK
                alpha = 100
            }

    protected val highlightPaint =
            Paint().apply {
                color = highlightColor
                typeface = boldTypeface
            }

    private val paints = setOf(textPaint, highlightPaint)

    protected fun drawLabel(canvas: Canvas, text: String) {
        // The backing rectangle runs from one text size above the baseline down to the baseline,
        // as wide as the measured text. Descenders therefore extend below it.
        canvas.drawRect(
                textLeft,
                textY - textSizePx,
                textLeft + textPaint.measureText(text),
                textY,
                backgroundPaint
        )
        canvas.drawText(text, textLeft, textY, textPaint)
        textY += textSizePx
    }

    final override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        with(bounds) {
            // Until the first bounds change, all sizes and offsets stay at zero, so labels draw
            // with zero size.
            primaryPx = height() * primaryRatio
            textLeft = width() * secondaryRatio
            textSizePx = height() * lineHeightRatio
            paints.forEach { p -> p.textSize = textSizePx }
        }
    }

    final override fun setAlpha(alpha: Int) {
        paints.forEach { p -> p.alpha = alpha }
    }

    final override fun setColorFilter(filters: ColorFilter?) {
        paints.forEach { p -> p.colorFilter = filters }
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
