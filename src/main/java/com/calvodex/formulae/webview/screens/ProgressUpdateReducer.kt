/*
 * Builds the next screen state for a SetChildLoading action by copying the view model's current
 * state with the action's loading flag and progress.
 */
package com.calvodex.formulae.webview.screens

class ProgressUpdateReducer(
    private val viewModel: WebViewViewModel,
    private val action: WebViewAction
) : (WebViewScreenState) -> WebViewScreenState {
    override fun invoke(state: WebViewScreenState): WebViewScreenState =
        viewModel.state.copy(
            isChildLoading = (action as WebViewAction.SetChildLoading).isLoading,
            childLoadingProgress = action.progress,
        )
}
