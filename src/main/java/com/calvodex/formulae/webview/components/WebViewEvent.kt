/*
 * One state variant, carrying the URL the web view redirected to.
 */
package com.calvodex.formulae.webview.components

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class WebViewEvent : ViewModelState {
    data class OnRedirection(val url: String) : WebViewEvent()
}
