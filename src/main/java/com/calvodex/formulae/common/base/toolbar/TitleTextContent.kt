package com.calvodex.formulae.common.base.toolbar

import androidx.compose.foundation.layout.h1
import androidx.compose.foundation.layout.p1
import androidx.compose.runtime.j
import androidx.compose.ui.text.style.h
import com.calvodex.formulae.common.utils.ScreenConfig

/**
 * Recomposes the common toolbar with the captured arguments.
 */
class TitleTextContent(
    val padding: p1,
    val screenConfig: ScreenConfig,
    val color: Long,
    val layoutBuilder: h1,
    val textStyle: h,
    val changed: Int,
    val defaults: Int,
) : (j, Int) -> Unit {

    override fun invoke(composer: j, flags: Int) {
        // Every argument passes through as captured, except that changed is ORed with 1 before it
        // is passed on.
        ToolbarsKt.CommonToolbar(padding, screenConfig, color, layoutBuilder, textStyle, composer, changed or 1, defaults)
    }
}
