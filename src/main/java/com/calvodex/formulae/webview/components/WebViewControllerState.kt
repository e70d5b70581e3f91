package com.calvodex.formulae.webview.components

import android.webkit.WebView

/**
 * State of [WebViewControllerViewModel]: the one WebView it keeps, its navigator and clients, and
 * the observable state of the page loaded in it. Loading until the first url arrives.
 */
data class WebViewControllerState(
    val webViewState: WebViewComponentState = WebViewComponentState(WebViewSource.Url("")),
    val webView: WebView? = null,
    val navigator: WebViewNavigator? = null,
    val isLoading: Boolean = true,
    val client: WebViewNavigationClient = WebViewNavigationClient(),
    val chromeClient: WebViewChromeClient = WebViewChromeClient(),
)
