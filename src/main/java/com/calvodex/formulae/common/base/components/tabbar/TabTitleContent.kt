/*
 * Draws a tab title as one uppercase line in the FeSansMini button style, bold for the selected
 * tab and regular otherwise.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.extensions.withRegularWeight
import com.calvodex.formulae.common_resources.theme.FontFamilies

internal class TabTitleContent(
    val tab: TabTitled,
    val index: Int,
    val selectedIndex: Int
) {
    @Composable
    operator fun invoke() {
        // Selection is an exact index match. For example, index 2 with selectedIndex 2 is bold and
        // index 1 is regular. The font family is replaced after the weight is chosen.
        val style = if (index == selectedIndex) {
            MaterialTheme.typography.button.withBoldWeight()
        } else {
            MaterialTheme.typography.button.withRegularWeight()
        }.copy(fontFamily = FontFamilies.FeSansMini)

        // uppercase() ignores the locale. Text that overflows one line ends in an ellipsis, and
        // the 12 sp size passes through densityScaledSize while line height stays at a fixed 14
        // sp.
        StringText(
            text = tab.title.content().uppercase(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = style,
            lineHeight = 14.0.sp,
            fontSize = densityScaledSize(12.sp)
        )
    }
}
