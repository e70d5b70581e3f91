/*
 * Shows a web page inside a Material scaffold whose toolbar carries a close icon, and connects it
 * to WebViewViewModel. WebViewRoute collects the view model's state and fills one remembered
 * WebViewCallbacks object, so page events become SetTitle and SetChildLoading actions. It also
 * turns emitted effects into closing or sharing. WebViewScreen holds no state of its own: it takes
 * the title from the state and chooses between a loading overlay and WebViewController from
 * isChildLoading.
 */
package com.calvodex.formulae.webview.screens

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.misc.LoadingScreen
import com.calvodex.formulae.common.base.toolbar.FORMESimpleNavigationToolbar
import com.calvodex.formulae.common.extensions.toNavigator
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.webview.components.WebViewController
import com.calvodex.formulae.webview.components.WebViewControllerViewModel
import com.calvodex.formulae.webview.entity.WebViewCallbacks
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.WebViewLauncher

/**
 * Only draws from its arguments; every user action leaves through onAction.
 */
@Composable
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
fun WebViewScreen(
    modifier: Modifier = Modifier,
    webViewCallbacks: WebViewCallbacks,
    url: String,
    showShare: Boolean,
    state: WebViewScreenState,
    scaffoldState: ScaffoldState,
    onAction: (WebViewAction) -> Unit
) {
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            FORMESimpleNavigationToolbar(
                title = state.title.ofText(),
                navigationIcon = R.drawable.ic_close,
                showNavigation = true,
                actions = NavigationToolbarContent(showShare, onAction).content,
                onNavigationClick = remember(onAction) { BackClickHandler(onAction) },
            )
        }
    ) { paddingValues ->
        if (state.isChildLoading) {
            LoadingScreen(backgroundColor = Color.Transparent)
        } else if (!state.isChildLoading) {
            WebViewController(
                modifier = modifier.padding(paddingValues),
                url = url,
                webViewInfo = webViewCallbacks,
                viewModel = hiltViewModel<WebViewControllerViewModel>(),
            )
        }
    }
}

// Main Logic Function
@Composable
fun WebViewRoute(
    url: String,
    showShare: Boolean,
    onClose: () -> Unit,
    dataModel: WebViewViewModel = hiltViewModel(),
) {
    // Recomposes on each stateFlow emission, and share reads screenState.value at click time, so
    // it gets the latest title.
    val screenState = dataModel.stateFlow.collectAsState()
    val scaffoldState = rememberScaffoldState()
    // A single callbacks object survives recomposition, so the assignments below update the object
    // WebViewController already holds.
    val callbacks = remember { WebViewCallbacks() }

    val context = LocalContext.current
    val navigator = context.toNavigator()
    val webViewNavigator = LocalWebViewNavigator.current

    fun clickUrl(url: String) {
        WebViewLauncher.openUrlWithFallback(webViewNavigator, url)
    }

    // Reassigned on every recomposition; each finished URL is handed to the launcher with the
    // navigator from composition.
    callbacks.onUrlFinished = { url -> clickUrl(url) }
    // The page URL is passed as the title, so the toolbar shows the current address.
    callbacks.onUrlChanged = remember<(String) -> Unit>(dataModel) {
        { url ->
            dataModel.setAction(WebViewAction.SetTitle(url))
        }
    }
    // Forwards each progress report as SetChildLoading, which drives the loading overlay in
    // WebViewScreen.
    callbacks.onProgressChanged = remember<(Boolean, Float) -> Unit>(dataModel) {
        { isLoading, progress ->
            dataModel.setAction(
                WebViewAction.SetChildLoading(isLoading, progress)
            )
        }
    }

    fun handleEffects(effect: WebViewScreenEvent) {
        // Initialize closes the screen, Dismiss shares, and any other event is ignored.
        when (effect) {
            is WebViewScreenEvent.Initialize -> onClose()
            is WebViewScreenEvent.Dismiss -> navigator.shareText(
                title = screenState.value.title,
                url = url,
            )

            else -> {}
        }
    }
    // Null effects are skipped, and each non-null effect goes to handleEffects.
    HandleEffects(dataModel.effects, content = { it?.let { effect -> handleEffects(effect) } })
    WebViewScreen(
        webViewCallbacks = callbacks,
        url = url,
        state = screenState.value,
        scaffoldState = scaffoldState,
        onAction = dataModel::setAction,
        showShare = showShare,
    )
}

// Preview Logic Function
@Composable
fun WebViewScreenPreview(state: WebViewScreenState) {
    // Renders the real layout with an empty URL, a no-op action handler and the share action
    // shown.
    WebViewScreen(
        webViewCallbacks = remember { WebViewCallbacks() },
        url = "",
        state = state,
        scaffoldState = rememberScaffoldState(),
        onAction = NoOpActionHandler,
        showShare = true,
    )
}
