/*
 * Events a web view model can receive: load a URL, redirect, or do nothing.
 */
package com.calvodex.formulae.webview.components

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class WebViewAction : ViewModelEvent {
    data class LoadUrl(val url: String) : WebViewAction()
    /**
     * Only Redirect is also a ScopedViewModelEvent.
     */
    data class Redirect(val url: String) : WebViewAction(), ScopedViewModelEvent
    object NoOpAction : WebViewAction()
}
