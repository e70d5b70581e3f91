/*
 * Renders a controllable web page in Compose from the state of a WebViewControllerViewModel.
 * WebViewController collects the view model's state, sends a LoadUrl action for the given url, and
 * passes redirection events, page titles and load progress to the WebViewCallbacks. It then hands
 * the state to WebViewContent. WebViewContent stacks the WebView, an error view and a progress
 * indicator in one Box. User actions flow back into the view model through setAction.
 */
package com.calvodex.formulae.webview.components

import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.components.misc.ErrorUI
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.extensions.composeIf
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.webview.entity.BasicAuthEntity
import com.calvodex.formulae.webview.entity.CustomWebViewExtras
import com.calvodex.formulae.webview.entity.WebViewCallbacks
import com.calvodex.formulae.webview.entity.WebViewConfigKt
import androidx.compose.runtime.currentComposer

@Composable
private fun WebViewContent(
    modifier: Modifier,
    state: WebViewControllerState,
    config: CustomWebViewExtras,
    onAction: (WebViewAction) -> Unit,
    progressIndicatorLambda: @Composable () -> Unit = WebViewComposables.progressIndicatorLambda,
    isFullscreen: Boolean,
    errorUi: ErrorUI = ErrorUI(),
) {
    // The first main-frame error decides the error type, otherwise the state's own error type is used
    val errorTypeState = remember(
        state.webViewState.navigationHistory,
        state.webViewState.pendingRequest.value,
    ) {
        // Recomputed whenever the remember keys change, so a new history list or pending error
        // yields a fresh derived value.
        derivedStateOf {
            state.webViewState.navigationHistory.firstOrNull {
                it.request?.isForMainFrame == true
            }?.let {
                when (it.request?.isForMainFrame == true) {
                    true -> when (it.error.errorCode) {
                        in WebViewClient.ERROR_IO..WebViewClient.ERROR_HOST_LOOKUP -> ErrorType.Offline
                        WebViewClient.ERROR_TIMEOUT -> ErrorType.Timeout
                        else -> ErrorType.Unknown
                    }
                    false -> null
                }
            } ?: state.webViewState.pendingRequest.value
        }
    }

    // Both are read once per composition. The WebView is composed only when neither is null.
    val webview = state.webView
    val navigator = state.navigator

    // In fullscreen the container fills all available space; otherwise the caller's modifier is
    // used unchanged.
    val containerModifier = modifier.composeIf(isFullscreen, WebViewModifierFactory)

    // Main container
    Box(modifier = containerModifier) {
        // WebView
        if (!state.isLoading && webview != null && navigator != null) {
            // Composed only after the controller state stops loading. Until then the Box holds
            // just the error and progress layers.
            FormEWebView(
                state = state.webViewState,
                webView = webview,
                config = config,
                navigator = navigator,
                onRedirection = { onAction(WebViewAction.Redirect(it)) },
                navigationClient = state.client,
                chromeClient = state.chromeClient,
            )
        }

        // Error display if any
        errorTypeState.value?.let { error ->
            val onErrorRetry: () -> Unit = remember(onAction) { { onAction(WebViewAction.NoOpAction) } }

            // Drawn after the WebView in the same Box, so it sits centred on top of the page.
            // Retry sends NoOpAction to the view model.
            ErrorView(error, Modifier.align(Alignment.Center), errorUi, onRetry = onErrorRetry)
        }

        // Progress indicator display
        val shouldShowProgress = state.isLoading || (
                config.useInternalLoading && state.webViewState.loadState.value !is WebViewLoadState.Done
            )
        // The indicator appears instantly and fades out. It shows while the state is loading, or
        // while internal loading is enabled and the page load is not yet Done.
        AnimatedVisibility(
            visible = shouldShowProgress,
            enter = EnterTransition.None,
            exit = fadeOut(),
        ) {
            progressIndicatorLambda()
        }
    }
}

/**
 * Creates a controllable Web View to display the given [url].
 */
@Composable
fun WebViewController(
    modifier: Modifier = Modifier,
    hasNavigation: Boolean = false,
    handleExternalLinks: Boolean = true,
    displayLoadingStateIndicator: Boolean = true,
    hasProfileAuth: Boolean? = null,
    analyticsEvent: AnalyticsEvent2? = null,
    basicAuth: BasicAuthEntity? = null,
    url: String,
    webViewInfo: WebViewCallbacks,
    errorUi: ErrorUI = ErrorUI(),
    isFullscreen: Boolean = true,
    progressIndicatorLambda: @Composable () -> Unit = WebViewComposables.progressIndicatorLambda,
    viewModel: WebViewControllerViewModel,
) {

    // Each state the view model emits triggers recomposition and the effects keyed on it below.
    val state by viewModel.stateFlow.collectAsState()
    val analytics = LocalAnalytics.current
    // Builds the config that WebViewContent and FormEWebView use from the link, navigation,
    // loading-indicator and basic-auth arguments.
    val config = WebViewConfigKt.rememberWebViewConfig(
        handleExternalLinks,
        hasNavigation,
        displayLoadingStateIndicator,
        basicAuth,
        currentComposer,
        0,
    )

    // Keyed on url, so a different url creates new state and restarts the effect below.
    // Recomposing with the same url does not reload the page.
    val urlState by remember(url) { mutableStateOf(url) }
    LaunchedEffect(urlState) {
        viewModel.setAction(WebViewAction.LoadUrl(urlState))
    }
    // Only redirection events reach the callbacks, as onUrlFinished with the redirect target.
    // Every other event is ignored.
    HandleEffects(viewModel.effects) { event ->
        when (event) {
            is WebViewEvent.OnRedirection -> {
                webViewInfo.onUrlFinished(event.url)
            }
            else -> Unit
        }
    }

    // Screen tracking runs only when both the auth flag and an event are supplied.
    if (hasProfileAuth != null && analyticsEvent != null) {
        HandleScreenTracking(hasProfileAuth) { analytics.trackScreen(analyticsEvent) }
    }

    // Whenever the page title changes, a non-null title is passed to onUrlChanged. A null title
    // sends nothing.
    LaunchedEffect(state.webViewState.pageTitle.value) {
        state.webViewState.pageTitle.value?.run(webViewInfo.onUrlChanged::invoke)
    }

    // A Loading state reports true with its progress. Any other state reports false and 0.
    LaunchedEffect(state.webViewState.loadState.value) {
        when (val loadState = state.webViewState.loadState.value) {
            is WebViewLoadState.Loading -> {
                webViewInfo.onProgressChanged(true, loadState.progress)
            }
            else -> {
                webViewInfo.onProgressChanged(false, 0F)
            }
        }
    }

    // Every action raised inside the content goes straight to the view model's setAction.
    WebViewContent(
        modifier = modifier,
        state = state,
        config = config,
        onAction = viewModel::setAction,
        progressIndicatorLambda = progressIndicatorLambda,
        isFullscreen = isFullscreen,
        errorUi = errorUi,
    )
}
