package com.calvodex.formulae.webview.components

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

/**
 * One error the web view reported for the current page: the failed request and its error.
 */
data class WebViewHistoryEntry(
    val request: WebResourceRequest?,
    val error: WebResourceError,
)
