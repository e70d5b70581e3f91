/*
 * Maps each WebViewAction to a one-shot effect for clicks, or to a reducer that updates
 * WebViewScreenState for title and loading changes.
 */
package com.calvodex.formulae.webview.screens

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel

class WebViewViewModel: BaseViewModel<WebViewScreenState, WebViewAction, WebViewScreenEvent>() {

    override fun createInitialState() = WebViewScreenState()

    override suspend fun handleAction(action: WebViewAction) {
        // This when is exhaustive over the sealed class, so adding an action breaks compilation
        // until it is handled here.
        when (action) {
            is WebViewAction.BackClicked -> setEffect(CloseActionProvider)
            is WebViewAction.ShareClicked -> setEffect(ReloadActionProvider)

            is WebViewAction.SetTitle -> reduceState(TitleUpdateReducer(this, action))
            is WebViewAction.SetChildLoading -> reduceState(ProgressUpdateReducer(this, action))
        }
    }
}
