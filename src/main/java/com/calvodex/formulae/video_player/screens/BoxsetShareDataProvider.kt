/*
 * Builds a `VideoPlayerEffect.OnShare` from the boxset view model's displayed video, reading the
 * current state on each call.
 */
package com.calvodex.formulae.video_player.screens

class BoxsetShareDataProvider(val viewModel: BoxsetDetailsViewModel) : Function0<VideoPlayerEffect> {

    override fun invoke(): VideoPlayerEffect {
        val video = viewModel.currentState.currentDisplayingVideo?.video
        // A missing video, title or URL becomes an empty string.
        return VideoPlayerEffect.OnShare(video?.title ?: "", video?.shareVideoUrl ?: "")
    }
}
