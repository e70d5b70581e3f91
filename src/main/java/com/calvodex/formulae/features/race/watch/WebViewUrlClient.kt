package com.calvodex.formulae.features.race.watch

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class WebViewUrlClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // open all links in the app's WebView instead of launching an external browser
        view.loadUrl(request.url.toString())
        return true
    }
}
