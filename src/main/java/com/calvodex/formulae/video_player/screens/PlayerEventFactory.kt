package com.calvodex.formulae.video_player.screens

class PlayerEventFactory(val action: VideoPlayerEvent2) :
    () -> VideoPlayerUiEvent {
    /**
     * action must be an OnSignInResult, or the cast throws a ClassCastException.
     */
    override fun invoke() =
        VideoPlayerUiEvent.OnPlayVideo((action as VideoPlayerEvent2.OnSignInResult).result)
}
