package com.calvodex.formulae.video_hub.screen

/**
 * Used as a lazy effect factory: it is passed to setEffect in place of a lambda.
 */
class ShowModalAction(
    val action: VideoHubAction,
) : () -> VideoHubEffect {
    override fun invoke(): VideoHubEffect {
        // The wrapped action must be ViewAll; for any other action the cast throws
        // ClassCastException.
        val viewAll = action as VideoHubAction.ViewAll
        return VideoHubEffect.OpenAllVideos(
            title = viewAll.title,
            playlistId = viewAll.playlistId
        )
    }
}
