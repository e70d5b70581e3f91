/*
 * Function object that turns a ViewAllClick event into OnViewAllClicked with the same title and
 * playlist id; any other event makes the cast throw.
 */
package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.video_hub.screen.VideosAction as VideoHubEffect

class ShowModalAction(
    val action: VideosEvent,
) : () -> VideoHubEffect {
    override fun invoke(): VideoHubEffect {
        val viewAll = action as VideosEvent.ViewAllClick
        return VideoHubEffect.OnViewAllClicked(
            title = viewAll.title,
            playlistId = viewAll.playlistId
        )
    }
}
