/*
 * Fetches the player data for a video, collection and tags, then gives the view model a reducer
 * chosen by the result type; the collector and refresh state passed to invoke are not used.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.base.viewmodel.RefreshState
import kotlinx.coroutines.flow.FlowCollector
import com.calvodex.formulae.common_domain.Result

class LoadVideoCoroutine(
    private val viewModel: VideoPlayerViewModel,
    private val videoId: Long,
    private val collectionId: Long?,
    private val tags: List<String>
) : suspend (FlowCollector<Unit>, RefreshState) -> Unit {

    override suspend fun invoke(p0: FlowCollector<Unit>, p1: RefreshState) {
        val result = viewModel.videoPlayerUseCase.repository.getAllVideoPlayerDataWithStreamUrl(
            videoId,
            collectionId,
            tags,
            false
        )

        // A Failure produces SetLoadedStateLambda, which records the error; a Success produces
        // SetErrorStateLambda with the login status, which is read only on that path; any other
        // result leaves the state unchanged.
        if (result is Result.Failure) {
            viewModel.reduceState(SetLoadedStateLambda(viewModel, result))
        } else if (result is Result.Success) {
            viewModel.reduceState(
                SetErrorStateLambda(
                    viewModel,
                    result,
                    viewModel.isUserAuthorizedUseCase.isLoggedIn()
                )
            )
        }
    }
}
