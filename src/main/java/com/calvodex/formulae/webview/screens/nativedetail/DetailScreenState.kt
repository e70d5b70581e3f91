/*
 * Immutable state for the detail screen: the page URL, the base URL used for basic auth, and a
 * loading flag that starts true.
 */
package com.calvodex.formulae.webview.screens.nativedetail

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction

data class DetailScreenState(
    val url: String = "",
    val baseUrl: String = "",
    val isInitialLoading: Boolean = true
) : ViewModelAction
