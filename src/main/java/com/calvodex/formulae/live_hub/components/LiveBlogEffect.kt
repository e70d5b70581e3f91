/*
 * Sealed live blog effect whose only case carries a URL to open.
 */
package com.calvodex.formulae.live_hub.components

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

internal sealed class LiveBlogEffect : ViewModelState {
    data class OnRedirectToUrl(val url: String) : LiveBlogEffect()
}
