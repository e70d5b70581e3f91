/*
 * Defines the inputs the detail view model handles: Init carries the page title, URL and an
 * optional item id, while Share and Close are also ScopedViewModelEvent.
 */
package com.calvodex.formulae.webview.screens.detail

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class DetailAction : ViewModelEvent {
    data class Init(
        val title: String,
        val url: String,
        val itemId: Long?
    ) : DetailAction()
    object Share : DetailAction(), ScopedViewModelEvent
    object Close : DetailAction(), ScopedViewModelEvent
}
