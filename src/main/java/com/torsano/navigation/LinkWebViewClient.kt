package com.torsano.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torsano.ui.link.LinkActivity

/**
 * Web view client of the link screen: http(s) pages load in the web view, other schemes (mailto:,
 * tel:, app links) go to the app that handles them; the back/forward buttons follow the history.
 */
internal class LinkWebViewClient(private val activity: LinkActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No app for this scheme: the page stays as it is.
        }
        return true
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        activity.updateNavButtons()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        activity.updateNavButtons()
    }
}
