/*
 * Shows a WebView that the caller owns inside Compose and keeps it in step with a shared
 * WebViewComponentState and a WebViewNavigator. The navigation and chrome clients get the current
 * state, navigator and callbacks on every recomposition. The AndroidView update block loads the
 * requested source and copies the WebView's back and forward history into the navigator. Lifecycle
 * callbacks reset fullscreen mode on stop and may reload on resume.
 */
package com.calvodex.formulae.webview.components

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.calvodex.formulae.common.utils.HandleLifeCycle
import com.calvodex.formulae.webview.entity.CustomWebViewExtras
import androidx.compose.runtime.currentComposer
import com.calvodex.formulae.webview.entity.WebViewConfigKt

/**
 * The WebView comes from the caller, so it can outlive this composable; the remembered defaults
 * keep the same navigator and clients across recompositions.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun FormEWebView(
    state: WebViewComponentState,
    webView: WebView,
    modifier: Modifier = Modifier,
    config: CustomWebViewExtras = WebViewConfigKt.rememberWebViewConfig(false, true, true, null, currentComposer, 15),
    navigator: WebViewNavigator = rememberCoroutineScope().let { scope -> remember(scope) { WebViewNavigator(scope) } },
    onWebViewCreated: (WebView) -> Unit = {},
    onRedirection: (String) -> Unit = {},
    navigationClient: WebViewNavigationClient = remember { WebViewNavigationClient() },
    chromeClient: WebViewChromeClient = remember { WebViewChromeClient() }
) {
    // Back presses go to the WebView only when the config allows it and the navigator reports
    // history; otherwise the system handles them.
    BackHandler(enabled = config.useInternalBackHandler && navigator.canGoBack.value) {
        webView.goBack()
    }

    // Restarts only when the WebView or the navigator instance is replaced.
    LaunchedEffect(webView, navigator) {
        navigator.navigate(webView)
    }

    LaunchedEffect(state.canGoBack.value) {
        webView.visibility = when (state.canGoBack.value) {
            true -> View.INVISIBLE
            false -> View.VISIBLE
        }
    }

    // On stop in fullscreen, steps back one page if possible, then reloads a Url source; a Data
    // source has no URL, so nothing is reloaded.
    HandleLifeCycle(onStopAction = {
        if (state.isFullscreen.value) {
            if (navigator.canGoBack.value)
                navigator.navigateBack()
            val url = when (val source = state.state.value) {
                is WebViewSource.Url -> source.url
                is WebViewSource.Data -> null
            }
            if (url != null) webView.loadUrl(url)
            state.isFullscreen.value = false
        }
    }, onResumeAction = {
        val isLoading = state.loadState.value is WebViewLoadState.Done
        if (!isLoading) navigator.reload()
        state.isFullscreen.value = !isLoading
    })

    // Assigned on every recomposition so the remembered clients always work with the latest state,
    // navigator and redirect callback.
    navigationClient.apply {
        this.state = state
        this.navigator = navigator
        this.onRedirection = onRedirection
        this.clientExtras = config
    }

    chromeClient.apply {
        this.state = state
    }

    // The WebView is removed from any earlier parent first, because a View can have only one
    // parent and adding it again would throw; onWebViewCreated runs before settings and clients
    // are applied.
    AndroidView(
        factory = {
            (webView.parent as? ViewGroup)?.removeView(webView)

            onWebViewCreated(webView)

            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

            webView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            webView.webChromeClient = chromeClient

            webView.webViewClient = navigationClient

            webView
        }, modifier = modifier, update = {
            when (val source = state.state.value) {
                is WebViewSource.Url -> {
                    if (source.url.isNotEmpty() && source.url != it.url) {
                        it.loadUrl(source.url, source.additionalHttpHeaders.toMap())
                    }
                }

                is WebViewSource.Data -> {
                    it.loadDataWithBaseURL(null, null, null, "utf-8", null)
                }
            }

            navigator.canGoBack.value = it.canGoBack()
            navigator.canGoForward.value = it.canGoForward()
        })
}

/**
 * A Url keeps its headers and gets the new URL; Data becomes a Url with no extra headers.
 */
fun WebViewSource.withUrl(url: String) = when (this) {
    is WebViewSource.Url -> copy(url = url)
    is WebViewSource.Data -> WebViewSource.Url(url)
}
