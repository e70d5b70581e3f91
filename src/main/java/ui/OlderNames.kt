package ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.utils.DataStateBinder
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator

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

/** Shows [content], [loader] or [error] by this state; a season without content goes to [noContent]. */
fun DataState.bind(content: View, loader: LoadingIndicator, error: ErrorView, noContent: (ErrorView) -> Unit = {}) =
    DataStateBinder.bind(this, content, loader, error, noContent)
