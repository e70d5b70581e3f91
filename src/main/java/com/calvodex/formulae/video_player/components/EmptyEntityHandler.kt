/*
 * Accepts a video entity and ignores it, returning Unit with no side effects.
 */
package com.calvodex.formulae.video_player.components

import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

internal object EmptyEntityHandler : (VideoPlayerVideoEntity) -> Unit {
    override fun invoke(p1: VideoPlayerVideoEntity) = Unit
}
