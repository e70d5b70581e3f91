/*
 * State reducer for a successful load: it copies viewModel.getState(), not the state passed in,
 * with loading off, no error, the main video, all videos and the login flag.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.video_player_domain.entity.EpisodeListEntry
import kotlin.jvm.internal.Lambda

class SetErrorStateLambda(private val viewModel: VideoPlayerViewModel, private val result: Result<EpisodeListEntry>, private val isAuthorized: Boolean) : Lambda<VideoPlayerScreenState>(1),
    Function1<VideoPlayerScreenState, VideoPlayerScreenState> {

    override fun invoke(p0: VideoPlayerScreenState): VideoPlayerScreenState {
        val state = viewModel.getState()
        // The cast throws ClassCastException unless result is a Success, so this reducer must only
        // be built from one, as LoadVideoCoroutine does.
        val res = (result as Result.Success).data
        return state.copy(isLoading = false, error = null, currentDisplayingVideo = res.mainVideo, videos = res.getAllVideos(), isUserLogin = isAuthorized)
    }
}
