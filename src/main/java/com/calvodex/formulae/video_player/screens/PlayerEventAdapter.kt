/*
 * Adapts a callback that receives one entity to the event callback: whatever
 * VideoPlayerVideoEntity arrives, it ignores it and sends VideoPlayerEvent.Skip.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PlayerEventAdapter(
    private val onEvent: (event: VideoPlayerEvent) -> Unit
) : Lambda<Unit>(1),
    Function1<VideoPlayerVideoEntity, Unit> {

    override fun invoke(p0: VideoPlayerVideoEntity) {
        onEvent(VideoPlayerEvent.Skip)
    }
}
