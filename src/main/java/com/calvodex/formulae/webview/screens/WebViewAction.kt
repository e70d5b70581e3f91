/*
 * Lists the events the web view screen sends to its view model; only the two click objects also
 * implement ScopedViewModelEvent.
 */
package com.calvodex.formulae.webview.screens

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class WebViewAction : ViewModelEvent {

    object BackClicked : WebViewAction(), ScopedViewModelEvent

    object ShareClicked : WebViewAction(), ScopedViewModelEvent

    data class SetTitle(val title: String) : WebViewAction()

    data class SetChildLoading(val isLoading: Boolean, val progress: Float) : WebViewAction()
}
