/*
 * The web view's source: either a URL with optional extra HTTP headers, or a Data marker with no
 * content.
 */
package com.calvodex.formulae.webview.components

sealed class WebViewSource {
    data class Url(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap()
    ) : WebViewSource()

    data object Data : WebViewSource() {
        override fun toString(): String {
            return "Data(data=null, baseUrl=null)"
        }
    }
}
