/*
 * Runs the detail screen: Init starts one content load, and Share and Close become effects. The
 * load is a flow whose producer, LoadContentCollector, runs on the IO dispatcher. Each result it
 * emits goes to HandleResultCollector, along with the title and URL from Init, and the flow is
 * collected in viewModelScope. The private loading flag is the only state shared across actions.
 */
package com.calvodex.formulae.webview.screens.detail

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common_data.ServiceUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DetailViewModel(
    val basePrefUrl: ServiceUrls,
    val useCase: ArticleUseCase
) : BaseViewModel<DetailScreenState, DetailAction, DetailEffect>() {

    // Set once the content load has been started, so Init only loads once
    private val loading = MutableStateFlow(false)

    override fun createInitialState(): DetailScreenState =
        DetailScreenState(isInitialLoading = true)

    override suspend fun handleAction(action: DetailAction) {
        when (val detailAction = action as DetailAction) {
            is DetailAction.Init -> {
                val title = detailAction.title
                val url = detailAction.url
                val articleId = detailAction.itemId

                // Any Init after the first is dropped, even with a different url or itemId,
                // because nothing in this class ever sets the flag back to false.
                if (loading.value) {
                    return
                }
                loading.value = true
                flow {
                    // The article lookup (id -1 when no itemId is given) runs on the IO dispatcher.
                    LoadContentCollector(this@DetailViewModel, articleId)(this)
                }.flowOn(Dispatchers.IO)
                    .onEach { result ->
                        HandleResultCollector(this@DetailViewModel, title, url)(result)
                    }.launchIn(viewModelScope)
            }
            DetailAction.Share -> {
                setEffect {
                    // Share reads the title and url held in the current state, not the Init
                    // arguments, so it shares whatever the state holds when Share arrives.
                    val currentData = currentState as DetailScreenState
                    DetailEffect.OnShare(title = currentData.title, url = currentData.url)
                }
            }
            DetailAction.Close -> {
                setEffect { DetailEffect.Dismiss }
            }
        }
    }
}
