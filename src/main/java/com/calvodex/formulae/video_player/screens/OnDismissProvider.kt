package com.calvodex.formulae.video_player.screens

/**
 * A singleton object that returns the [VideoPlayerUiEvent.OnDismiss] event when invoked.
 */
object OnDismissProvider : Function0<Any> {

    /**
     * @return [VideoPlayerUiEvent.OnDismiss].
     */
    override fun invoke(): Any {
        // Returns the shared OnDismiss object; every call yields the same instance.
        return VideoPlayerUiEvent.OnDismiss
    }
}
