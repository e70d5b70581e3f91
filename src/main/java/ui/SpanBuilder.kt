package ui

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Builds styled text: each [span] styles the text appended before it since the previous span. */
class SpanBuilder {
    private val builder = SpannableStringBuilder()
    private var spanStart = 0

    fun append(text: CharSequence): SpanBuilder = apply { builder.append(text) }

    fun span(what: Any): SpanBuilder = apply {
        builder.setSpan(what, spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStart = builder.length
    }

    fun build(): CharSequence = builder
}
