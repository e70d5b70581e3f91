/*
 * Turns a view-all click event into the view-all action, carrying over its title and playlist id
 * unchanged.
 */
package com.calvodex.formulae.video_hub.screen

/**
 * Maps [VideosEvent.ViewAllClick] to [VideosAction.OnViewAllClicked].
 */
internal class ErrorStateFactory(
    private val state: VideosEvent
) : () -> VideosAction {
    override fun invoke(): VideosAction {
        // The event must be ViewAllClick; any other type throws ClassCastException here.
        val viewAllClick = state as VideosEvent.ViewAllClick
        return VideosAction.OnViewAllClicked(
            title = viewAllClick.title,
            playlistId = viewAllClick.playlistId
        )
    }
}
