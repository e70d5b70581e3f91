/*
 * Composable content that draws toolbarTitleText in the padding RowScope using the captured
 * screenConfig text, colour, layoutBuilder and textStyle.
 */
package com.calvodex.formulae.common.base.toolbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common.utils.composableCall

/**
 * Recomposes the common toolbar with the captured arguments.
 */
class TitleTextContent(
    val padding: RowScope,
    val screenConfig: UiText,
    val color: Long,
    val layoutBuilder: PaddingValues,
    val textStyle: TextAlign?,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The Long is turned into a Color through its unsigned bits, and the captured changed
        // flags are passed with the lowest bit set.
        composableCall { padding.toolbarTitleText(screenConfig, Color(color.toULong()), layoutBuilder, textStyle) }(composer, changed or 1)
    }
}
