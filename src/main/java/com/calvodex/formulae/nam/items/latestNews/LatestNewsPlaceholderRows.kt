/*
 * Draws the latest news loading skeleton as fixed-size shimmering boxes in one column, using a
 * 16.dp inset for the padding and most of the gaps. The header blocks come first, then a loop of
 * equal-height item rows. shimmerPlaceholder(true) always shows the shimmer, so the whole layout
 * is a static skeleton.
 */
package com.calvodex.formulae.nam.items.latestNews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * Source form of the lowered `LatestNewsPlaceholderKt.LatestNewsPlaceholder` (Java on the library's
 * layout-node internals, left out of the build): a shimmering header block (title line, 16:9 image,
 * two text lines), then item rows for indices 0 through [itemCount] (divider, two text lines beside
 * a thumbnail).
 */
@Composable
fun LatestNewsPlaceholder(itemCount: Int = 2) {
    val padding = 16.dp
    val lineHeight = 24.dp
    val shortWidth = 100.dp
    Column(modifier = Modifier.padding(top = padding)) {
        // The header is a 100.dp title line, then a full-width 16:9 image after a 13.dp gap, then
        // text lines of 200.dp and 100.dp.
        Box(Modifier.padding(horizontal = padding).height(lineHeight).width(shortWidth).shimmerPlaceholder(true))
        Spacer(Modifier.height(13.dp))
        Box(Modifier.padding(horizontal = padding).fillMaxWidth().aspectRatio(16f / 9f).shimmerPlaceholder(true))
        Spacer(Modifier.height(padding))
        Box(Modifier.padding(horizontal = padding).height(lineHeight).width(200.dp).shimmerPlaceholder(true))
        Spacer(Modifier.height(padding))
        Box(Modifier.padding(horizontal = padding).height(lineHeight).width(shortWidth).shimmerPlaceholder(true))
        Spacer(Modifier.height(padding))
        // The range is inclusive, so itemCount + 1 rows are drawn. The default of 2 gives rows for
        // 0, 1 and 2; a count of 0 still draws one row, and a negative count draws none.
        for (index in 0..itemCount) {
            val itemHeight = 120.dp
            // Each row is fixed at 120.dp. The 1.dp divider, 16.dp gap and 90.dp content row add
            // up to 107.dp, which leaves space below.
            Column(Modifier.fillMaxWidth().height(itemHeight).padding(horizontal = padding)) {
                Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Outline))
                Spacer(Modifier.height(padding))
                // IntrinsicSize.Min gives the row the height of its taller child: the 90.dp
                // thumbnail, against the left column's 48 + 16 + 24 = 88.dp. The weighted spacer
                // then pushes the last line down to the bottom.
                Row(Modifier.height(IntrinsicSize.Min), horizontalArrangement = Arrangement.spacedBy(padding)) {
                    Column(Modifier.weight(1f)) {
                        Box(Modifier.fillMaxWidth().height(48.dp).shimmerPlaceholder(true))
                        Spacer(Modifier.height(padding).weight(1f))
                        Box(Modifier.fillMaxWidth().height(lineHeight).shimmerPlaceholder(true))
                    }
                    // The thumbnail's width reuses itemHeight, so it is 120.dp wide by 90.dp high.
                    Box(Modifier.width(itemHeight).height(90.dp).shimmerPlaceholder(true))
                }
            }
        }
    }
}
