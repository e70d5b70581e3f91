// Stand-in for the PDF viewer (com.github.barteksc:android-pdf-viewer, not served by a reachable registry):
// told when a document has loaded, with its page count.
package com.github.barteksc.pdfviewer.listener

fun interface OnLoadCompleteListener {
    fun loadComplete(nbPages: Int)
}
