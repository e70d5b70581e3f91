package com.calvodex.formulae.video_player.screens

class PlayerEventFactory(val action: VideoPlayerEvent2) :
    () -> VideoPlayerUiEvent {
    /**
     * action must be a SignInResultEvent, or the cast throws a ClassCastException.
     */
    override fun invoke() =
        VideoPlayerUiEvent.PlayVideoUiEvent((action as VideoPlayerEvent2.SignInResultEvent).result)
}
