/*
 * Builds an `OnShare` UI event from the view model's displayed video, reading the state at call
 * time.
 */
package com.calvodex.formulae.video_player.screens

class VideoShareDataProvider(val viewModel: VideoPlayerViewModel) : Function0<Any> {

    override fun invoke(): Any {
        val video = viewModel.state.currentDisplayingVideo?.video
        // A missing video, title or URL becomes an empty string.
        return VideoPlayerUiEvent.OnShare(video?.title ?: "", video?.shareVideoUrl ?: "")
    }
}
