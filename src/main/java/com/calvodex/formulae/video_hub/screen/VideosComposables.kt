/*
 * Supplies placeholder row content for a lazy list, built from each item's index.
 */
package com.calvodex.formulae.video_hub.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.video_common.components.VideoItemPlaceholder
import com.calvodex.formulae.video_common.components.VideoSectionHeader

internal object VideosComposables {
    val itemsContent: @Composable LazyItemScope.(Int) -> Unit =
        { index ->
            if (index > 0) {
                VideoSectionHeader()
            }
            VideoItemPlaceholder(modifier = Modifier.padding(horizontal = 16.dp))
        }
}
