/*
 * Invoked as a function, sets each mapped TextView to its stored size times the integer scale, in
 * pixels.
 */
package com.torsano.player

import android.util.TypedValue
import android.widget.TextView

internal class TextSizeScaler(
    private val textSizeByView: Map<TextView, Float>,
    private val scale: Int
) : () -> Unit {

    override fun invoke() =
        textSizeByView.forEach { (view, size) -> view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * size) }
}
