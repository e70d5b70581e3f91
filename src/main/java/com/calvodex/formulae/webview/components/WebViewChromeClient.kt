/*
 * Copies WebView chrome callbacks into a shared WebViewComponentState: page titles go into
 * pageTitle and load progress into loadState. The state field is lateinit, so it must be assigned
 * before the WebView reports anything or the first callback throws.
 */
package com.calvodex.formulae.webview.components

import android.graphics.Bitmap
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebViewChromeClient : WebChromeClient() {

    lateinit var state: WebViewComponentState

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        state.pageTitle.value = title
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress reports that arrive after the page is marked Done are dropped, so a late
        // callback cannot switch it back to loading. Otherwise the percentage is scaled, so 45
        // becomes Loading(0.45f).
        if (state.loadState.value is WebViewLoadState.Done) return
        state.loadState.value = WebViewLoadState.Loading(newProgress / 100f)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.errorMessage.value = icon
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
    }
}
