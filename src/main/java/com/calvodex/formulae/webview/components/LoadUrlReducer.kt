package com.calvodex.formulae.webview.components

/**
 * Starts a page for [url]: a fresh page state with that url as its source, and loading ended so
 * the web view is drawn.
 */
class LoadUrlReducer(
    private val viewModel: WebViewControllerViewModel,
    private val url: String,
) : (WebViewControllerState) -> WebViewControllerState {
    override fun invoke(state: WebViewControllerState): WebViewControllerState =
        viewModel.state.copy(
            webViewState = WebViewComponentState(WebViewSource.Url(url)),
            isLoading = false,
        )
}
