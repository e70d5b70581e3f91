/*
 * State reducer for a failed load: it copies viewModel.getState(), not the state passed in, with
 * loading off, the failure's error set and the video list emptied.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.video_player_domain.entity.EpisodeListEntry
import kotlin.jvm.internal.Lambda

class SetLoadedStateLambda(private val viewModel: VideoPlayerViewModel, private val result: Result<EpisodeListEntry>) : Lambda<VideoPlayerScreenState>(1),
    Function1<VideoPlayerScreenState, VideoPlayerScreenState> {
    override fun invoke(p0: VideoPlayerScreenState): VideoPlayerScreenState {
        // The cast throws unless result is a Failure.
        return viewModel.getState().copy(isLoading = false, error = (result as Result.Failure).error, videos = emptyList())
    }
}
