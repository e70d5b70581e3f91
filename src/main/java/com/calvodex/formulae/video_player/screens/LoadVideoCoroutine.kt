package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelLaunchScope
import com.calvodex.formulae.common_domain.Result

class LoadVideoCoroutine(
    private val viewModel: VideoPlayerViewModel,
    private val videoId: Long,
    private val collectionId: Long?,
    private val tags: List<String>
) : suspend (ViewModelLaunchScope) -> Unit {

    /**
     * A Failure stores its error with an empty list, and a Success stores the data with the
     * authorization flag. Any other result leaves the state unchanged.
     */
    override suspend fun invoke(p1: ViewModelLaunchScope) {
        val result = viewModel.videoPlayerUseCase.repository.getVideoPlayerData(
            videoId,
            collectionId,
            tags,
            false
        )

        if (result is Result.Failure) {
            viewModel.reduceState(SetLoadedStateLambda(viewModel, result))
        } else if (result is Result.Success) {
            viewModel.reduceState(
                SetErrorStateLambda(
                    viewModel,
                    result,
                    viewModel.isUserAuthorizedUseCase()
                )
            )
        }
    }
}
