/*
 * Draws one row of an episode lazy list. The row at index shows screenState.videos[index + 1],
 * with a VideoSectionHeader before every row after the first, followed by a horizontally padded
 * VideoListItem. The item's click callback is a SeekPositionCallback kept in the composer's
 * remembered slot, so clicks reach onSeek as VideoClick events. Compose change bits decide whether
 * the row recomposes or skips.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.video_common.components.VideoListItem
import com.calvodex.formulae.video_common.components.VideoSectionHeader

class LazyEpisodeItemContent(
    val screenState: VideoPlayerScreenState,
    val onSeek: (event: VideoPlayerEvent2) -> Unit,
    flags: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // If the caller left the bits for index unset, the composer compares index and marks it as
        // changed (0x20) or unchanged (0x10).
        dirty = if (changed and 0b0111_0000 == 0) {
            dirty or if (composer.changed(index)) 0x0020 else 0x0010
        } else dirty
        // The row is skipped only when index is unchanged and the composer allows skipping.
        if (!(dirty and 0b10_1101_0001 == 0b1001_0000 && composer.skipping)) {
            // The first video is skipped in the list
            val episode = screenState.videos[index + 1]
            composer.startReplaceableGroup(-1500257233)
            if (index > 0) {
                composableCall { VideoSectionHeader() }(composer, 0)
            }
            composer.endReplaceableGroup()
            val modifier = Modifier.padding(horizontal = 16.dp)
            val video = episode.video
            composer.startReplaceableGroup(1157296644)
            val invalid = composer.changed(onSeek)
            var remembered = composer.rememberedValue()
            // The callback is rebuilt on first composition or when onSeek changes; otherwise the
            // same instance is reused.
            if (invalid || remembered == Composer.Companion.Empty) {
                val entityLambda = SeekPositionCallback(seekCallback = onSeek)
                composer.updateRememberedValue(entityLambda)
                remembered = entityLambda
            }
            composer.endReplaceableGroup()
            composableCall { VideoListItem(
                modifier,
                video,
                remembered as (Long, Boolean) -> Unit,
            ) }(composer,
                0b0100_0110,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
