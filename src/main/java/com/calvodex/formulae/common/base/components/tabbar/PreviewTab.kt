/*
 * Adapts a ScreenConfig into a TabTitled tab whose title is that value.
 */
package com.calvodex.formulae.common.base.components.tabbar

import com.calvodex.formulae.common.utils.ScreenConfig

data class PreviewTab(
    val text: ScreenConfig
) : TabTitled {
    override fun getTitle(): ScreenConfig = text
}
