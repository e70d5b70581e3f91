/*
 * Draws one row of the video list: a header for rows after the first, the video item with a click
 * handler remembered across recompositions, then an 8dp spacer.
 */
package com.calvodex.formulae.video_hub.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.video_common.components.VideoListItem
import com.calvodex.formulae.video_common.components.VideoSectionHeader
import com.calvodex.formulae.common.utils.composableCall

/**
 * Composable content of one video item in the LazyColumn.
 * Every item after the first is preceded by a section header.
 */
internal class VideoItemContent(
    private val state: VideosState,
    private val onVideoClick: (VideoHubAction) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        items: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When the index bits (0b01110000) of changed are empty, the composer is asked whether
        // index changed: 32 is added if so, else 16.
        if (changed and 0b01110000 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // With changed 128 and an unchanged index, dirty is 144 and the row is skipped while
        // skipping; a changed index gives 160, which masks to 128 and redraws.
        if (dirty and 0b1011010001 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reads the video by index; an index outside videos throws, so the item count must
            // match videos.size.
            val item = state.videos[index]
            
            composer.startReplaceableGroup(1314127757)
            if (index > 0) {
                composableCall { VideoSectionHeader() }(composer, 0)
            }
            composer.endReplaceableGroup()
            
            val listItemModifier = Modifier.padding(horizontal = 16.dp)
            composer.startReplaceableGroup(1157296644)
            val invalid = composer.changed(onVideoClick)
            var rememberedLambda = composer.rememberedValue()
            // Composer.Empty marks that nothing is remembered yet, so a handler is created once
            // and reused until onVideoClick changes.
            if (invalid || rememberedLambda == Composer.Empty) {
                rememberedLambda = VideoClickLambda(onVideoClick)
                composer.updateRememberedValue(rememberedLambda)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            composableCall { VideoListItem(modifier = listItemModifier, video = item, onClick = rememberedLambda as (Long, Boolean) -> Unit) }(composer, 70)
            composableCall { Spacer(modifier = Modifier.height(8.dp)) }(composer, 0)
        }
    }
}
