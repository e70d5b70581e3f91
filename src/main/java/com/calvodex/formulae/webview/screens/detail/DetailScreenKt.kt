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
import com.calvodex.formulae.analytics.utils.handleScreenTracking
import com.calvodex.formulae.common.base.components.misc.LoadingScreen
import com.calvodex.formulae.common.base.toolbar.FORMESimpleNavigationToolbar
import com.calvodex.formulae.common.extensions.toNavigator
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common.utils.hiltViewModel
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.webview.components.WebViewController
import com.calvodex.formulae.webview.components.WebViewControllerViewModel
import com.calvodex.formulae.webview.entity.BasicAuthEntity
import com.calvodex.formulae.webview.entity.WebViewCallbacks
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator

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
    // Reading s.value below makes this screen recompose on every state emission.
    val s = model.stateFlow.collectAsState()
    val externalNavigator = LocalContext.current.toNavigator()
    val webViewLauncher = LocalWebViewNavigator.current
    // Kept across recompositions so the web view always receives the same callbacks object. Each
    // finished URL is passed on to openUrlWithFallback.
    val webViewCallbacks = remember {
        WebViewCallbacks().apply {
            onUrlFinished = {
                webViewLauncher.openUrlWithFallback(it)
            }
        }
    }

    // Keyed on Unit, so Init is sent only once while this screen stays composed. Later changes to
    // itemId, title or url do not send it again.
    LaunchedEffect(Unit) {
        model.setAction(DetailAction.Init(itemId, title, url))
    }

    handleScreenTracking(track = { onTrack() })

    HandleEffects(model.effects) { effect ->
        when (effect) {
            // The screen never closes itself. Closing is left to the caller's onClose.
            DetailEffect.Done -> onClose()
            is DetailEffect.Share -> externalNavigator.shareText(effect.title, effect.url)
        }
    }

    // A hidden title is passed as an empty string. DetailScaffold then shows the toolbar's default
    // title instead.
    DetailScaffold(
        s.value,
        webViewCallbacks,
        if (showTitle) {
            // A null title becomes empty here, so it looks the same as a hidden one.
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
                FORMESimpleNavigationToolbar(
                    // An empty title falls back to the toolbar's default title.
                    title = if (title.isEmpty()) {
                        ScreenConfig.empty()
                    } else {
                        ofText(title)
                    },
                    navigationIcon = R.drawable.ic_close,
                    actions = {
                        if (showCloseButton) {
                            val size = 24.dp
                            IconButton(
                                onClick = { onAction(DetailAction.Retry) },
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
                Divider(color = AppColors.Divider)
            }
        },
    ) { padding ->
        if (state.isLoading) {
            LoadingScreen(Modifier.padding(padding), Color.Transparent)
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
    // A new BasicAuthEntity is made from state.basicAuth on every recomposition.
    val basicAuth = BasicAuthEntity(state.basicAuth)
    val controllerViewModel: WebViewControllerViewModel = hiltViewModel()
    WebViewController(
        modifier = modifier,
        javaScriptEnabled = true,
        domStorageEnabled = true,
        basicAuth = basicAuth,
        url = url,
        callbacks = callbacks,
        viewModel = controllerViewModel,
    )
}
