package com.pl.library.fdp.core.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import java.util.regex.Pattern
import org.markdownj.h
import org.markdownj.i
import org.markdownj.q
import org.markdownj.r

internal class MarkdownView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttrs: Int = 0
) : MaterialTextView(context, attributeSet, defStyleAttrs) {

    /**
     * Replaces the view's text. The processed output is parsed as HTML, so markup that survives
     * processing becomes styled spans.
     */
    fun loadMarkdown(markdown: String) {
        val processor = i()
        val input = r(markdown)
        // deuniversalize and normalize line-delimeters
        input.d("\\r\\n", "\n")
        input.d("\\r", "\n")

        input.d("^[ \\t]+$", "")

        // append trailing line-delimiters
        input.a.append("\n\n")

        // detab
        input.c(Pattern.compile("(.*?)\\t"), q())

        // remove lines that contain only spaces
        input.a("^[ ]+$")

        processor.g(input)

        // setup link reference list
        input.c(
            Pattern.compile(
                "^[ ]{0,3}\\[(.+)\\]:[ \\t]*\\n?[ \\t]*<?(\\S+?)>?[ \\t]*\\n?[ \\t]*(?:[\"(](.+?)[\")][ \\t]*)?(?:\\n+|\\Z)",
                Pattern.MULTILINE
            ),
            h(processor)
        )

        val output = processor.j(input)
        // post-processing
        i.l(output)

        output.a.append("\n")

        // Legacy mode separates block elements with blank lines.
        val textSpanned = Html.fromHtml(output.toString(), Html.FROM_HTML_MODE_LEGACY); // this is a spanned text
        // Trimming removes the surrounding newlines, including the one appended above. Trimming
        // the Spanned rather than a String keeps its styling.
        text = textSpanned.trim()
    }
}
