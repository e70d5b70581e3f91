/*
 * Bundles a video, an event callback and a changed value into a (Composer, Int) function that
 * renders VideoPlayerScreen.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.runtime.Composer
import com.calvodex.formulae.cms_domain.entity.VideoEntity

internal class VideoPlayerScreenContent(
    private val content: VideoEntity,
    private val onEvent: (VideoPlayerEvent) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The Int argument is ignored; the stored changed value is passed on with its lowest bit
        // set.
        VideoPlayerScreen(content, onEvent, composer, changed or 1)
    }
}
