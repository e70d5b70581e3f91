/*
 * Returns the VideoPlayerEffect.Finish effect on every call, taking no arguments.
 */
package com.calvodex.formulae.video_player.screens

object InitialStateProvider : () -> VideoPlayerEffect {
    override fun invoke() = VideoPlayerEffect.Finish
}
