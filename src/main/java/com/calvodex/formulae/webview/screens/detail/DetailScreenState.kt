/*
 * Holds the detail screen's loading flag, title, page URL and base URL, starting as loading with
 * empty strings.
 */
package com.calvodex.formulae.webview.screens.detail

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction

data class DetailScreenState(
    val isInitialLoading: Boolean = true,
    var title: String = "",
    val url: String = "",
    val baseUrl: String = "",
) : ViewModelAction {

}
