package com.pl.library.fdp.core.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import org.markdownj.MarkdownProcessor

class MarkdownView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttrs: Int = 0
) : MaterialTextView(context, attributeSet, defStyleAttrs) {

    /**
     * Replaces the view's text. The processed output is parsed as HTML, so markup that survives
     * processing becomes styled spans.
     */
    fun loadMarkdown(markdown: String) {
        // Standardises line ends, detabs, strips link definitions, runs the block and span
        // gamut and appends a trailing new line.
        val output = MarkdownProcessor().markdown(markdown)

        // Legacy mode separates block elements with blank lines.
        val textSpanned = Html.fromHtml(output, Html.FROM_HTML_MODE_LEGACY); // this is a spanned text
        // Trimming removes the surrounding newlines, including the one appended above. Trimming
        // the Spanned rather than a String keeps its styling.
        text = textSpanned.trim()
    }
}
