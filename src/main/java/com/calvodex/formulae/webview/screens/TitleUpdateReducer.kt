/*
 * Builds the next screen state for a SetTitle action by copying the view model's current state
 * with only the title replaced.
 */
package com.calvodex.formulae.webview.screens

class TitleUpdateReducer(
    private val viewModel: WebViewViewModel,
    private val action: WebViewAction
) : (WebViewScreenState) -> WebViewScreenState {
    override fun invoke(state: WebViewScreenState): WebViewScreenState =
        viewModel.state.copy(
            title = (action as WebViewAction.SetTitle).title,
        )
}
