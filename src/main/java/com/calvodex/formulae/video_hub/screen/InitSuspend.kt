package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.common.base.viewmodel.RefreshState

/**
 * Suspending initialization step that switches the state to loading.
 */
internal class InitSuspend(
    private val viewModel: VideosViewModel
) {
    /**
     * This needs a RefreshState receiver. It only sets loading, and the videos are kept so a shown
     * list stays visible.
     */
    suspend operator fun RefreshState.invoke() {
        viewModel.reduceState(LoadingUpdater(viewModel))
    }
}
