/*
 * Renders a tab label as a single uppercase FeSansMini line, weighting it bold when its index is
 * the selected one and regular otherwise.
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

internal class TabTitleItemContent(
    val tab: TabTitled,
    val index: Int,
    val selectedIndex: Int
) {
    @Composable
    operator fun invoke() {
        // The weight depends only on index equality. For example, index 0 with selectedIndex 3
        // gives regular. The copy then overrides the family on either style.
        val style = if (index == selectedIndex) {
            MaterialTheme.typography.button.withBoldWeight()
        } else {
            MaterialTheme.typography.button.withRegularWeight()
        }.copy(fontFamily = FontFamilies.FeSansMini)

        // The title is uppercased without regard to locale and cut to one line with an ellipsis.
        // Font size scales through densityScaledSize from 12 sp, but line height stays 14 sp.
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
