/*
 * Draws one episode row of a lazy list. p2 selects the EpisodeEntry from videos, and VideoListItem
 * shows its video with 16 dp horizontal padding. The click handler is a VideoItemClickLambda
 * around onVideoClick, passed as onSeekBarClick. The first constructor argument is ignored.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.video_common.components.VideoListItem
import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry

class VideoListItemsLambda(
    @Suppress("UNUSED_PARAMETER") ignored: Int,
    private val videos: List<EpisodeEntry>,
    private val onVideoClick: (VideoPlayerEvent) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var p4 = p4
        // If p2's bits under mask 112 are unset, it records 32 when the composer reports that p2
        // changed, or 16 otherwise.
        if (p4 and 112 == 0) {
            p4 = p4 or if (p3.changed(p2)) 32 else 16
        }
        // Skips to the group end only when the masked flags equal 144 while the composer is
        // skipping. For example, p4 16 redraws.
        if (p4 and 721 != 144 || !p3.skipping) {
            val entry = videos[p2]
            // The click callback is remembered until onVideoClick changes
            p3.startReplaceableGroup(1157296644)
            val callbackChanged = p3.changed(onVideoClick)
            var onItemClick = p3.rememberedValue()
            // Composer.Empty means nothing is stored yet. Both that case and a changed callback
            // build and store a fresh lambda, so the stored one wraps the current onVideoClick.
            if (callbackChanged || onItemClick == Composer.Empty) {
                onItemClick = VideoItemClickLambda(onVideoClick)
                p3.updateRememberedValue(onItemClick)
            }
            p3.endReplaceableGroup()
            // entry.video carries the data to show, and the remembered lambda is cast to the
            // two-argument type that VideoListItem expects.
            VideoListItem(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                videoItemEntity = entry.video,
                onSeekBarClick = onItemClick as Function2<Any?, Any?, Unit>,
                composer = p3,
                changed = 70, changed1 = 0)
        } else {
            p3.skipToGroupEnd()
        }
    }
}
