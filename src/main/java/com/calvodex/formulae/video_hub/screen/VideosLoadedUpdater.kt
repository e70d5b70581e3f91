/*
 * Produces the loaded state by switching loading off and replacing the video list with the items
 * of a data content source.
 */
package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.cms_domain.entity.VideoEntity

/**
 * Transforms state to loaded state with videos from [ContentSource].
 */
internal class VideosLoadedUpdater(
    private val model: VideosViewModel,
    private val videos: ContentSource<VideoEntity>
) : (VideosState) -> VideosState {
    override fun invoke(state: VideosState): VideosState {
        // The passed state is ignored; the view model's current state is copied instead, and its
        // error is kept as it was.
        val currentState = model.state as VideosState
        // videos must be ContentSource.Data; any other source throws ClassCastException.
        return currentState.copy(
            isLoading = false,
            videos = (videos as ContentSource.Data).items
        )
    }
}
