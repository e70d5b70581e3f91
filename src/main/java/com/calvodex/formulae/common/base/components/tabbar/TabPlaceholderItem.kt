/*
 * Draws a shimmering loading box, shaped like a small tab, as a lazy list item.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.shimmerPlaceholder

class TabPlaceholderItem(
    private val spacing: TabHeightValues
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {


        // Height is smallTabHeight and width is three times that, both in dp. For example, 32
        // gives a box 32 dp tall and 96 dp wide.
        Box(
            modifier = Modifier
                .height(spacing.smallTabHeight.dp)
                .width(spacing.smallTabHeight.times(3).dp)
                .shimmerPlaceholder(true),
        )
    }

}
