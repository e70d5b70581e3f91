/*
 * Drives the live blog screen state from refresh requests. Each request first marks the state as
 * loading while keeping the previous entity. It then builds a LiveBlogEntity from the repository's
 * web base URL and host on the IO dispatcher, and publishes a finished state. User actions either
 * lead to another refresh or emit an effect to open a link.
 */
package com.calvodex.formulae.live_hub.components

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.live_hub_domain.entity.LiveBlogEntity
import com.calvodex.formulae.live_hub_domain.usecase.LiveHubUseCase
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

internal class LiveBlogViewModel(
    private val getLiveBlogUseCase: LiveHubUseCase,
    dispatcherProvider: DispatcherProvider,
) : BaseViewModel<LiveBlogScreenState, LiveBlogAction, LiveBlogEffect>() {

    override fun createInitialState(): LiveBlogScreenState = LiveBlogScreenState()

    init {
        refreshRequests
            .onEach {
                // Keeps the last entity so existing content stays available while loading is
                // shown.
                setScreenState {
                    LiveBlogScreenState(isLoading = true, liveBlogEntity = getState().liveBlogEntity)
                }
            }
            .mapLatest {
                val repository = getLiveBlogUseCase.repository
                val uRL = "${repository.webBaseUrl()}/en/race-centre/live-blog?webview=true#live-blog"
                val webHost = repository.webHost()
                val liveBlogEntity = LiveBlogEntity(uRL, webHost)
                LiveBlogScreenState(
                    isLoading = false,
                    liveBlogEntity = liveBlogEntity
                )
            }
            .flowOn(dispatcherProvider.io())
            .onEach { screenState -> setScreenState { screenState } }
            .launchIn(viewModelScope)
    }

    override suspend fun handleAction(action: LiveBlogAction) {
        when (val liveBlogAction = action) {
            // Dismiss issues a refresh request, which rebuilds the URL and host.
            LiveBlogAction.Dismiss -> refresh(true)
            is LiveBlogAction.RedirectToUrl -> {
                setEffect(OpenLinkAction(liveBlogAction))
            }
        }
    }

}
