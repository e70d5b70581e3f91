/*
 * Marks the Video Hub screen as loading and clears any previous error, keeping the current widget
 * list.
 */
package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.common.base.viewmodel.RefreshState

internal class LoadingStateCoroutine(private val viewModel: VideoHubViewModel) {
    suspend operator fun invoke(params: RefreshState) {
        viewModel.setScreenState { viewModel.currentState.copy(isLoading = true, error = null) }
    }
}
