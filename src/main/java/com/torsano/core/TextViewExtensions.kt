/*
 * TextView helpers that swap the typeface while keeping its weight and italics, or recase the
 * displayed text.
 */
package com.torsano.core

import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import androidx.core.graphics.TypefaceCompat
import com.torsano.domain.entities.theme.builders.TextCase

fun TextView.applyTypefaceKeepingStyle(typeface: Typeface) {
    this.typeface =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(
                typeface,
                this.typeface.weight,
                this.typeface.isItalic,
            )
        } else {
            TypefaceCompat.create(context, typeface, this.typeface.style)
        }
}

fun TextView.applyTextCase(tc: TextCase) {
    // Every case, including the fallback, turns the text into a plain String, so any spans are
    // lost.
    text =
        when (tc) {
            TextCase.UPPER -> text.toString().uppercase()
            TextCase.LOWER -> text.toString().lowercase()
            else -> text.toString()
        }
}
