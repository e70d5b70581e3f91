// Stand-in for the PDF viewer (com.github.barteksc:android-pdf-viewer, not served by a reachable registry): the
// members the older map screen calls. It reads the document and reports its page count (no page rendering).
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import java.io.InputStream

class PDFView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /** Page count of the document last loaded; 0 before. */
    var pageCount = 0
        private set

    fun fromStream(stream: InputStream): Configurator = Configurator(stream)

    inner class Configurator(private val stream: InputStream) {
        private var onLoad: OnLoadCompleteListener? = null

        fun onLoad(listener: OnLoadCompleteListener): Configurator = apply { onLoad = listener }

        /** [onLoad] under the name the map screen's copy calls. */
        fun g(listener: OnLoadCompleteListener): Configurator = onLoad(listener)

        fun load() {
            val text = stream.use { String(it.readBytes(), Charsets.ISO_8859_1) }
            pageCount = Regex("/Type\\s*/Page(?!s)").findAll(text).count()
            post { onLoad?.loadComplete(pageCount) }
        }
    }
}
