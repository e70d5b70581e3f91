package com.calvodex.formulae.video_player.screens

class BoxsetShareDataProvider(val viewModel: BoxsetDetailsViewModel) : Function0<Any> {

    override fun invoke(): Any {
        val video = viewModel.currentState.currentVideo?.video
        // Returns a VideoPlayerEffect, not a UI event; a missing video gives empty title and url.
        return VideoPlayerEffect.OnShare(video?.title ?: "", video?.shareVideoUrl ?: "")
    }
}
