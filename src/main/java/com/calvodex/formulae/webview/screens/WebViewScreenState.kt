/*
 * Immutable screen state whose defaults mean an empty title and no child loading.
 */
package com.calvodex.formulae.webview.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction

data class WebViewScreenState(
    val isChildLoading: Boolean = false,
    val childLoadingProgress: Float = 0f,
    val title: String = ""
) : ViewModelAction
