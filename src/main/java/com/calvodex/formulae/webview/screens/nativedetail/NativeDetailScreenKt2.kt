/*
 * Draws the detail screen from the view model's state: a loading screen while the initial load
 * runs, then a web view controller for the state's URL. The screen hooks the toolbar's navigation
 * so that a forward event sends the Ready action to the view model. A Back effect from the view
 * model pops the main back stack. The web view gets callbacks that pass each finished URL to the
 * launcher together with the web view navigator.
 */
package com.calvodex.formulae.webview.screens.nativedetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.common.base.components.misc.LoadingScreen
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.navigation.NavigationEvent
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.webview.components.WebViewController
import com.calvodex.formulae.webview.components.WebViewControllerViewModel
import com.calvodex.formulae.webview.entity.BasicAuthEntity
import com.calvodex.formulae.webview.entity.WebViewCallbacks
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.WebViewLauncher

@Composable
fun NativeDetailScreen(model: DetailViewModel = hiltViewModel()) {
    val state by model.stateFlow.collectAsState()
    val navCtrl = LocalMainNavController.current
    // This handler is assigned again on every recomposition, so it always holds the current model;
    // other navigation events are ignored.
    LocalToolbarController.current.onNavigate = {
        if (it == NavigationEvent.ForwardEvent) {
            model.setAction(NativeDetailState.Ready.INSTANCE)
        }
    }

    val webViewNavigator = LocalWebViewNavigator.current
    // remember keeps one callbacks object across recompositions, so the web view is not handed a
    // new instance each time; the lambda keeps the navigator read on the first composition.
    val callbacks = remember {
        WebViewCallbacks().apply {
            onUrlFinished = { url ->
                WebViewLauncher.openUrlWithFallback(webViewNavigator, url)
            }
        }
    }

    HandleEffects(model.effects) {
        when (it) {
            is NativeDetailEvent.Back -> navCtrl.popBackStack()
        }
    }

    DetailScreenContent(state, callbacks = callbacks)
}

@Composable
fun DetailScreenContent(state: DetailScreenState, callbacks: WebViewCallbacks) {
    // The state's flag alone picks the branch, so the web view is created only after the view
    // model clears isInitialLoading.
    if (state.isInitialLoading) {
        LoadingScreen()
    } else {
        if (!state.isInitialLoading) {
            WebViewContent(state = state, callbacks = callbacks)
        }
    }
}

@Composable
fun WebViewContent(modifier: Modifier = Modifier, state: DetailScreenState, callbacks: WebViewCallbacks) {
    WebViewController(
        url = state.url,
        basicAuth = BasicAuthEntity(state.baseUrl),
        webViewInfo = callbacks,
        viewModel = hiltViewModel<WebViewControllerViewModel>(),
        modifier = modifier
    )
}
