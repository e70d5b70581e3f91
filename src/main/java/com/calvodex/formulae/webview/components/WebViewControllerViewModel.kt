/*
 * Owns one WebView for its whole lifetime, created from the given context alongside a navigator
 * tied to viewModelScope. Actions either reload that view, pass a URL to LoadUrlReducer, or emit a
 * one-off redirection event. When the view model is cleared, the WebView is detached, destroyed
 * and dropped from state.
 */
package com.calvodex.formulae.webview.components

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel

@SuppressLint("SetJavaScriptEnabled")
class WebViewControllerViewModel(
    context: Context
) : BaseViewModel<WebViewControllerState, WebViewAction, WebViewEvent>() {
    init {
        setScreenState {
            state.copy(
                webView = WebView(context),
                navigator = WebViewNavigator(viewModelScope)
            )
        }
    }

    /**
     * Detaches the view from its parent before destroy(), so a destroyed WebView is never left
     * inside a layout. The references in state are cleared last.
     */
    override fun onCleared() {
        (state.webView?.parent as? ViewGroup)
            ?.removeView(state.webView)
        state.webView?.destroy()
        setScreenState {
            state.copy(
                webView = null,
                navigator = null
            )
        }
    }

    override fun createInitialState(): WebViewControllerState = WebViewControllerState()

    override suspend fun handleAction(action: WebViewAction) {
        when (action) {
            WebViewAction.NoOpAction -> {
                state.webView?.reload()
            }

            is WebViewAction.LoadUrl -> setScreenState(
                LoadUrlReducer(
                    this,
                    action.url
                )
            )

            is WebViewAction.Redirect -> setEffect { WebViewEvent.OnRedirection(action.url) }
        }
    }
}
