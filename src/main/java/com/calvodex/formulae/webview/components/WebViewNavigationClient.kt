/*
 * Turns WebViewClient callbacks into updates on a shared WebViewComponentState and a
 * WebViewNavigator. shouldOverrideUrlLoading stops the WebView from loading a navigation itself.
 * It writes the URL into state.state instead, or hands it to onRedirection when it leaves the base
 * URL. Load progress, error entries, back and forward availability and a pending error flag are
 * updated as a page starts, fails and finishes. All four lateinit fields must be set before the
 * client is attached.
 */
package com.calvodex.formulae.webview.components

import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.webview.entity.CustomWebViewExtras

class WebViewNavigationClient : WebViewClient() {

    lateinit var state: WebViewComponentState

    lateinit var navigator: WebViewNavigator

    lateinit var clientExtras: CustomWebViewExtras

    lateinit var onRedirection: (String) -> Unit

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Data URLs and URLs equal to the current source are skipped, so the source is rewritten
        // only when the URL actually changes.
        if (url?.startsWith("data:text/html") == true) return
        else if ((state.state.value as? WebViewSource.Url)?.url == url) return
        if (url != null) state.state.value = state.state.value.withUrl(url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        // An empty history at commit means no error was recorded since onPageStarted, so a back
        // flag raised by an earlier main-frame error is cleared.
        if (state.navigationHistory.isEmpty() && state.canGoBack.value) {
            state.canGoBack.value = false
        }
    }


    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        state.loadState.value = WebViewLoadState.Done.INSTANCE
        navigator.canGoBack.value = view?.canGoBack() ?: false
        navigator.canGoForward.value = view?.canGoForward() ?: false
    }


    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state.loadState.value = WebViewLoadState.Loading(0f)
        state.navigationHistory.clear()
        state.pageTitle.value = null
        state.errorMessage.value = null
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        error?.let {
            state.navigationHistory.add(WebViewHistoryEntry(request, it))
            if (request?.isForMainFrame == true) {
                state.canGoBack.value = true
            }
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        val basicAuth = clientExtras.basicAuth
        // Credentials are sent only when the challenging host equals baseUrlToAuthenticate
        // exactly. Any other host, or a missing handler, falls back to the default handling.
        if (basicAuth != null && handler != null && host != null && host == basicAuth.baseUrlToAuthenticate) {
            handler.proceed(basicAuth.username, basicAuth.password)
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // Only main-frame HTTP errors set the pending error; subresource failures leave it alone.
        // The next shouldOverrideUrlLoading call clears it.
        if (request?.isForMainFrame == true) {
            state.pendingRequest.value = ErrorType.Unknown
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        state.pendingRequest.value = null

        // There are three outcomes. SSO paths always go to handleNavigation. With external
        // redirection on, a main-frame, non-redirect request that leaves baseUrl or matches a
        // forced pattern goes to onRedirection. Everything else goes to handleNavigation. True is
        // returned on every path, so the WebView never loads the request itself here.
        if (
            request?.url?.toString()?.contains(clientExtras.ssoWebPath) == true
        ) {
            handleNavigation(request)
        } else if (clientExtras.useExternalRedirection) {
            // With a null request this comparison is null, not false. Such a request never reaches
            // onRedirection, and handleNavigation ignores it.
            if (request?.url?.toString()?.contains(clientExtras.baseUrl) == false
                || clientExtras.forceRedirectUrls.any {
                    it.containsMatchIn(request?.url.toString())
                }
            ) {
                if (request?.isForMainFrame == true && !request.isRedirect) {
                    onRedirection(request.url?.toString() ?: "")
                    return true
                } else {
                    handleNavigation(request)
                }
            } else handleNavigation(request)
        } else handleNavigation(request)
        return true
    }

    fun handleNavigation(request: WebResourceRequest?) {
        if (request != null) {
            state.state.value = state.state.value.withUrl(request.url.toString())
        }
    }
}
