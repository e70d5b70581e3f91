package com.calvodex.formulae.webview.screens.nativedetail

import androidx.lifecycle.SavedStateHandle
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common_data.ServiceUrls

class DetailViewModel(
    val basePrefUrl: ServiceUrls,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    init {
        with(savedStateHandle) {
            // A missing "url" argument becomes an empty string, so the state url is never null.
            val url: String = get<String>("url") ?: ""
            // Loading is marked finished here because nothing is fetched before display.
            setScreenState {
                (state as NativeDetailScreenState).copy(
                    url = url,
                    baseUrl = basePrefUrl.webHost(),
                    isInitialLoading = false,
                )
            }
        }
    }

    override fun createInitialState(): ViewModelAction {
        return NativeDetailScreenState()
    }

    override suspend fun handleAction(action: ViewModelEvent) {
        // The cast throws for any other event type, and Ready is the only handled case.
        when(action as NativeDetailState) {
            NativeDetailState.Ready -> {
                setEffect(InitialEffectProvider)
            }
        }
    }
}
