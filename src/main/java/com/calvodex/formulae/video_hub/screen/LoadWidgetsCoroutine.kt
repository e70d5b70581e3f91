/*
 * Fetches the "video_hub" page widgets through GetNamWidgetsAction and writes the outcome into
 * VideoHubViewModel's screen state. A failure is handed to ClearErrorUpdater together with the
 * error. On success the entities are parsed into initial widgets, loading is switched off with
 * that list shown, and then per-widget data loading starts.
 */
package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.cms_domain.usecase.GetNamUseCase
import com.calvodex.formulae.cms_domain.usecase.GetNamWidgetsAction
import com.calvodex.formulae.common.base.viewmodel.RefreshState
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import com.calvodex.formulae.nam.base.NamViewModel
import com.calvodex.formulae.nam.base.parseInitialWidgets
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.withContext

internal class LoadWidgetsCoroutine(
    private val useCases: GetNamUseCase,
    private val viewModel: VideoHubViewModel
) {
    suspend operator fun invoke(params: RefreshState) {
        val perform = GetNamWidgetsAction(
            useCase = useCases,
            pageId = "video_hub",
        )
        when (val result = perform.invoke()) {
            is Result.Failure<*> -> viewModel.setScreenState(ClearErrorUpdater(viewModel, result.error))

            is Result.Success<*> -> {
                val widgetDataList = result.data as List<NamWidgetEntity>
                // Parsing runs on the computation dispatcher, and withContext returns to the
                // caller's context with the parsed list before the state is touched.
                val initialWidgetListData = withContext(viewModel.dispatcherProvider.computation()) {
                    @Suppress("UNCHECKED_CAST")
                    parseInitialWidgets(widgetDataList, viewModel as NamViewModel<ViewModelAction, ViewModelEvent, ViewModelState>)
                }
                viewModel.setScreenState {
                    viewModel.currentState.copy(isLoading = false, widgetDataList = initialWidgetListData)
                }
                // This runs only after the parsed list is in state, and it receives the raw
                // entities plus the caller's forceRefresh flag.
                viewModel.loadWidgetsData(widgetDataList, params.forceRefresh)
            }
        }
    }
}
