package com.calvodex.formulae.video_player.screens

class ChangeEffectLambda(private val action: VideoPlayerEvent) : Function0<VideoPlayerEffect> {
    override fun invoke(): VideoPlayerEffect {
        // action must be OnSignInResult; its result is passed straight to OnPlayVideo.
        return VideoPlayerEffect.OnPlayVideo((action as VideoPlayerEvent.OnSignInResult).result)
    }
}
