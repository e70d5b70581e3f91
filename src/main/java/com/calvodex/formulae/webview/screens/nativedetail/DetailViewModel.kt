/*
 * Keeps the native detail page's screen state and turns a Ready action into an initial effect.
 * State starts from a default DetailScreenState. On creation, it takes the saved "url" argument
 * and the web host from the service URLs, and clears the loading flag.
 */
package com.calvodex.formulae.webview.screens.nativedetail

import androidx.lifecycle.SavedStateHandle
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common_data.ServiceUrls

class DetailViewModel(
    val basePrefUrl: ServiceUrls,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<DetailScreenState, NativeDetailState, NativeDetailEvent>() {
    init {
        with(savedStateHandle) {
            // A missing url argument becomes an empty string instead of failing.
            val url: String = get<String>("url") ?: ""
            setScreenState {
                state.copy(
                    url = url,
                    baseUrl = basePrefUrl.webHost(),
                    isInitialLoading = false,
                )
            }
        }
    }

    override fun createInitialState(): DetailScreenState {
        return DetailScreenState()
    }

    override suspend fun handleAction(action: NativeDetailState) {
        when(action) {
            is NativeDetailState.Ready -> {
                // Every Ready action emits InitialEffectProvider as the effect.
                setEffect(InitialEffectProvider)
            }
        }
    }
}
