/*
 * Shows a web page under a toolbar with a close icon and an optional share button. DetailScreen
 * collects DetailViewModel state, sends Init once, and turns Dismiss and OnShare effects into the
 * onClose callback or a text share. DetailScaffold draws the toolbar and then either a loading
 * screen or DetailWebView, which passes the state's url and a BasicAuthEntity built from its
 * baseUrl to WebViewController. User taps go back to the view model as DetailAction values through
 * model::setAction.
 */
package com.calvodex.formulae.webview.screens.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.common.base.components.misc.LoadingScreen
import com.calvodex.formulae.common.base.toolbar.FORMESimpleNavigationToolbar
import com.calvodex.formulae.common.extensions.toNavigator
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ScreenConfig
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.webview.components.WebViewController
import com.calvodex.formulae.webview.components.WebViewControllerViewModel
import com.calvodex.formulae.webview.entity.BasicAuthEntity
import com.calvodex.formulae.webview.entity.WebViewCallbacks
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.WebViewLauncher

@Composable
fun DetailScreen(
    title: String? = "",
    url: String,
    itemId: Long? = null,
    showCloseButton: Boolean,
    onClose: () -> Unit,
    onTrack: () -> Unit,
    showTitle: Boolean,
    model: DetailViewModel = hiltViewModel(),
) {
    val s = model.stateFlow.collectAsState()
    val externalNavigator = LocalContext.current.toNavigator()
    val webViewLauncher = LocalWebViewNavigator.current
    // remember has no keys, so one WebViewCallbacks instance lives across recompositions and its
    // onUrlFinished keeps the launcher read on first composition. That callback hands the reported
    // value to WebViewLauncher.openUrlWithFallback.
    val webViewCallbacks = remember {
        WebViewCallbacks().apply {
            onUrlFinished = {
                WebViewLauncher.openUrlWithFallback(webViewLauncher, it)
            }
        }
    }

    // The Unit key runs Init only once while the screen stays composed, not on each recomposition.
    // A null title is sent as "", and itemId may stay null.
    LaunchedEffect(Unit) {
        model.setAction(DetailAction.Init(title.orEmpty(), url, itemId))
    }

    HandleScreenTracking(trackScreen = { onTrack() })

    // A null effect is ignored. Dismiss calls onClose, and OnShare shares its title and url
    // through the context navigator.
    HandleEffects(model.effects) { effect ->
        when (effect) {
            DetailEffect.Dismiss -> onClose()
            is DetailEffect.OnShare -> externalNavigator.shareText(effect.title, effect.url)
            null -> Unit
        }
    }

    // With showTitle false the toolbar gets "", so the default title is shown even when a title
    // was passed in.
    DetailScaffold(
        s.value,
        webViewCallbacks,
        if (showTitle) {
            title.orEmpty()
        } else {
            ""
        },
        model::setAction,
        showCloseButton = showCloseButton,
    )
}

@Composable
private fun DetailScaffold(
    state: DetailScreenState,
    callbacks: WebViewCallbacks,
    title: String,
    onAction: (DetailAction) -> Unit,
    showCloseButton: Boolean,
) {
    Scaffold(
        topBar = {
            Column {
                // The close icon sends DetailAction.Close to the view model rather than calling
                // onClose directly. The screen closes only when a Dismiss effect arrives.
                FORMESimpleNavigationToolbar(
                    // An empty title falls back to the toolbar's default title.
                    title = if (title.isEmpty()) {
                        ScreenConfig.createDefault()
                    } else {
                        ofText(title)
                    },
                    navigationIcon = R.drawable.ic_close,
                    actions = {
                        if (showCloseButton) {
                            val size = 24.dp
                            // The share button appears only when showCloseButton is true. The
                            // button and its icon share the same 24 dp size, and a tap sends
                            // DetailAction.Share.
                            IconButton(
                                onClick = { onAction(DetailAction.Share) },
                                modifier = Modifier.size(size),
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_share),
                                    contentDescription = null,
                                    modifier = Modifier.size(size),
                                    tint = AppColors.Blue,
                                )
                            }
                        }
                    },
                    onNavigationClick = { onAction(DetailAction.Close) },
                )
                Divider(color = AppColors.LightGrey)
            }
        },
    ) { padding ->
        if (state.isInitialLoading) {
            // While isInitialLoading is true, no web view is created. The loader uses the scaffold
            // padding so it sits below the toolbar.
            LoadingScreen(Modifier.padding(padding), backgroundColor = Color.Transparent)
        } else {
            DetailWebView(Modifier.padding(padding), state, callbacks)
        }
    }
}

@Composable
private fun DetailWebView(
    modifier: Modifier,
    state: DetailScreenState,
    callbacks: WebViewCallbacks,
) {
    val url = state.url
    // Basic auth is built from baseUrl, not from the page url being loaded.
    val basicAuth = BasicAuthEntity(state.baseUrl)
    // This controller view model is obtained separately from DetailViewModel and is scoped by
    // hiltViewModel to the current owner.
    val controllerViewModel: WebViewControllerViewModel = hiltViewModel()
    WebViewController(
        modifier = modifier,
        basicAuth = basicAuth,
        url = url,
        webViewInfo = callbacks,
        viewModel = controllerViewModel,
    )
}
