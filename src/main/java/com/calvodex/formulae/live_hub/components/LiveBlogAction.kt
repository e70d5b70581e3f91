/*
 * Sealed view-model events for a live blog: dismiss it, or redirect to a URL; both cases also
 * implement ScopedViewModelEvent.
 */
package com.calvodex.formulae.live_hub.components

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

internal sealed class LiveBlogAction : ViewModelEvent {
    object Dismiss : LiveBlogAction(), ScopedViewModelEvent
    data class RedirectToUrl(val url: String) : LiveBlogAction(), ScopedViewModelEvent
}
