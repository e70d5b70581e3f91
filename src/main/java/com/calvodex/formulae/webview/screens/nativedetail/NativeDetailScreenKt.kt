/*
 * Draws the native detail page: a scaffold with a close toolbar above a web view that shows the
 * given URL. NativeDetailPage reads the web view navigator and URL config from composition locals.
 * It builds callbacks that pass each finished URL to the launcher, then hands them and the web
 * host to NativeDetailScaffold. NativeDetailScaffold lays out the toolbar and a web view
 * controller with basic auth for that host.
 */
package com.calvodex.formulae.webview.screens.nativedetail

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider
import com.calvodex.formulae.common.base.toolbar.FORMESimpleNavigationToolbar
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.webview.components.WebViewController
import com.calvodex.formulae.webview.entity.BasicAuthEntity
import com.calvodex.formulae.webview.entity.WebViewCallbacks
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.WebViewLauncher

@Composable
fun NativeDetailPage(
    url: String,
    onBack: () -> Unit,
) {
    val navigator = LocalWebViewNavigator.current
    val config = LocalUrlProvider.current
    // remember keeps one callbacks object across recompositions, so the web view is not given a
    // new instance each time.
    val callbacks = remember {
        WebViewCallbacks().also {
            // The lambda keeps the navigator from the first composition, since remember has no
            // keys.
            it.onUrlFinished = { finalUrl ->
                WebViewLauncher.openUrlWithFallback(navigator, finalUrl)
            }
        }
    }
    NativeDetailScaffold(
        url = url,
        baseUrl = config.webHost(),
        callbacks = callbacks,
        onBack = onBack,
    )
}

@Composable
fun NativeDetailScaffold(
    modifier: Modifier = Modifier,
    url: String,
    baseUrl: String,
    callbacks: WebViewCallbacks,
    onBack: () -> Unit,
) {
    // innerPadding keeps the web view clear of the toolbar.
    Scaffold(
        topBar = {
            FORMESimpleNavigationToolbar(
                ScreenConfig.createDefault(),
                navigationIcon = R.drawable.ic_close,
                onNavigationClick = onBack,
            )
        }
    ) { innerPadding ->
        WebViewController(
            modifier = modifier.padding(innerPadding),
            basicAuth = BasicAuthEntity(baseUrl),
            url = url,
            webViewInfo = callbacks,
            viewModel = hiltViewModel(),
        )
    }
}
