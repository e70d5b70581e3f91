/*
 * Outputs the detail view model emits through setEffect: a share request carrying a title and URL,
 * or a dismissal.
 */
package com.calvodex.formulae.webview.screens.detail

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class DetailEffect : ViewModelState {
    data class OnShare(val title: String, val url: String) : DetailEffect()
    object Dismiss : DetailEffect()
}
