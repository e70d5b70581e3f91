/*
 * Shows a live blog inside a tab. LiveTab wires a LiveBlogViewModel to web-view callbacks and to
 * the holder's dismiss callback, collects the view model's state and effects, and passes the state
 * to WebViewTab. WebViewTab shows a loading screen until the state carries a live blog entity,
 * then embeds a web view for its URL. A finished URL load becomes a RedirectToUrl action, and the
 * resulting redirect effect opens that URL through the current web-view navigator.
 */
package com.calvodex.formulae.live_hub.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.components.misc.LoadingScreen
import com.calvodex.formulae.common.utils.HandleEffects
import androidx.hilt.navigation.compose.hiltViewModel as rememberHiltViewModel
import com.calvodex.formulae.live_hub.entity.CallbackHolder
import com.calvodex.formulae.webview.components.WebViewController
import com.calvodex.formulae.webview.components.WebViewControllerViewModel
import com.calvodex.formulae.webview.entity.BasicAuthEntity
import com.calvodex.formulae.webview.entity.WebViewCallbacks
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.WebViewLauncher

@Composable
internal fun LiveTab(
    tabName: String,
    info: CallbackHolder,
    model: LiveBlogViewModel = rememberHiltViewModel()
) {
    val navigator = LocalWebViewNavigator.current

    // Remembered, so the callbacks object and the model captured on first composition persist
    // across recompositions.
    val webViewCallbacks = remember { WebViewCallbacks().apply {
        onUrlFinished = { model.setAction(LiveBlogAction.RedirectToUrl(it)) }
    } }
    // Not remembered, so each recomposition reassigns it and Dismiss goes to the latest
    // composition's model.
    info.callback = { model.setAction(LiveBlogAction.Dismiss) }

    val state = model.getStateFlow().collectAsState()

    HandleEffects(model.effects) { effect ->
        when(effect) {
            is LiveBlogEffect.OnRedirectToUrl -> WebViewLauncher.openUrlWithFallback(navigator, effect.url)
            null -> Unit
        }
    }

    WebViewTab(state.value, webViewCallbacks, tabName)
}

@Composable
internal fun WebViewTab(state: LiveBlogScreenState, callbacks: WebViewCallbacks, tabName: String) {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(top = 16.dp)) {

        when (val liveBlogEntity = state.liveBlogEntity) {
            null -> LoadingScreen(backgroundColor = Color.Transparent)
            else -> {
                val url = liveBlogEntity.url
                // Keying the view model by tabName gives each tab its own
                // WebViewControllerViewModel rather than one shared instance.
                WebViewController(
                    basicAuth = BasicAuthEntity(liveBlogEntity.baseUrl),
                    url = url,
                    webViewInfo = callbacks,
                    viewModel = rememberHiltViewModel<WebViewControllerViewModel>(key = tabName)
                )
            }
        }
    }
}
