/*
 * Drives the Latest screen on top of NamViewModel: it loads the content with nam id "latest",
 * parses it into widgets and turns user events into effects or refreshes. Initialize combines
 * InitRefreshFlow with a flow fed by refresh requests that are not auto-refreshing, and each
 * combined value calls loadLatestContent on the IO dispatcher within viewModelScope.
 * loadLatestContent writes either an error or the parsed widget list into state, then starts
 * widget data loading. A gated article tapped while logged out is parked in the pending fields,
 * and loadingState decides whether ShareClick may refresh.
 */
package com.calvodex.formulae.latest.screens

import android.net.Uri

import androidx.lifecycle.viewModelScope

import com.calvodex.formulae.cms_domain.usecase.GetNamUseCase
import com.calvodex.formulae.common.base.viewmodel.RefreshState
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common.utils.StringFormatter
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam.base.NamViewModel
import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetController
import com.calvodex.formulae.nam.base.parseInitialWidgets
import com.calvodex.formulae.common.extensions.onEachFilteredFlow
import javax.inject.Provider
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.RefreshSessionUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.withContext

class LatestViewModel(
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
    internal val invalidateUserUseCase: RefreshSessionUseCase,
    private val cmsUseCase: GetNamUseCase,
    dispatcherProvider: DispatcherProvider,
    widgetProvider: Map<String, @JvmSuppressWildcards Provider<NamWidgetController<*, *>>>,
    internal val dataProvider: ServiceUrls,
    internal val resourceProvider: StringFormatter,
) : NamViewModel<LatestScreenState, LatestEvent, LatestScreenEvent>(widgetProvider, dispatcherProvider) {
    /**
     * True until loadLatestContent succeeds; nothing here sets it back to true, so after one
     * success ShareClick always refreshes, and while loads only fail it never does.
     */
    private val loadingState = MutableStateFlow(true)
    /**
     * Set together when a gated article is tapped while logged out; the URL is stored with the
     * webview parameter already added.
     */
    internal var pendingTitle: String? = null
    internal var pendingUrl: String? = null
    internal var pendingCategory: String? = null

    override fun createInitialState(): LatestScreenState {
        return LatestScreenState()
    }

    override suspend fun handleAction(event: LatestEvent) {
        when (event) {
            is LatestEvent.Initialize -> {
                // combine emits only after both flows have emitted, then again on each new value
                // from either; the first flow's value is dropped and only the latest RefreshState
                // reaches loadLatestContent.
                flow(InitRefreshFlow(this, event.context))
                    .combine(
                        // Only refreshes that are not auto-refreshing run the screen-state update.
                        flow {
                            onEachFilteredFlow(
                                refreshRequests,
                                { failedWidgetRefresh -> !failedWidgetRefresh.isAutoRefreshing },
                                InitRefreshCollector(this@LatestViewModel)::invoke,
                            )
                        }
                    ) {
                        _,
                            refreshState,
                        ->
                        loadLatestContent(cmsUseCase, refreshState)
                    }
                    .flowOn(dispatcherProvider.io())
                    .launchIn(viewModelScope)
            }

            else -> {
                when (event) {
                    is LatestEvent.BackClick -> {
                        // Unlike the mappers below, which get only the event, this provider is
                        // given the view model itself.
                        setEffect(
                            ViewModelStateProvider(
                                viewModel = this@LatestViewModel,
                            )
                        )
                    }

                    is LatestEvent.ArticleClick -> {
                        val title = event.title
                        // The flag is added as one more query parameter, e.g. "/a" becomes
                        // "/a?webview=true" and "/a?b=1" becomes "/a?b=1&webview=true".
                        val url = Uri.parse(event.url).buildUpon().appendQueryParameter("webview", "true").build().toString()
                        val category = event.articleCategory
                        // Gated content is kept pending until the user has logged in
                        if (event.isGatedContent and !isUserAuthorizedUseCase.isLoggedIn()) {
                            pendingTitle = title
                            pendingUrl = url
                            pendingCategory = category
                            setEffect(DefaultStateProvider)
                        } else {
                            setEffect(LinkItemFactory(title, url, category))
                        }
                    }

                    is LatestEvent.LiveRaceClick -> {
                        setEffect(LiveRaceStateMapper(event))
                    }

                    LatestEvent.DismissClick -> {
                        // Cancels the running load job if there is one; nothing here restarts it.
                        loadJob?.cancel()
                    }

                    LatestEvent.ShareClick -> {
                        // Skipped while no load has succeeded yet.
                        if (!loadingState.value) {
                            refresh(reset = true)
                        }
                    }

                    LatestEvent.LoginClick -> {
                        setEffect(DefaultStateProvider2)
                    }

                    is LatestEvent.ViewAllArticlesClick -> {
                        setEffect(ViewAllArticlesStateMapper(event))
                    }

                    LatestEvent.SearchClick -> {
                        setEffect(RefreshStateProvider)
                    }

                    LatestEvent.ReloadClick -> {
                        setEffect(
                            TitleUrlCategoryProvider(
                                viewModel = this@LatestViewModel,
                            )
                        )
                    }

                    is LatestEvent.RaceResultClick -> {
                        setEffect(
                            HubEntityStateMapper(
                                event = event,
                                viewModel = this@LatestViewModel,
                            )
                        )
                    }

                    is LatestEvent.RaceDetailClick -> {
                        setEffect(RaceDetailStateMapper(event))
                    }

                    is LatestEvent.SettingsClick -> {
                        setEffect(RetryStateProvider)
                    }

                    is LatestEvent.FollowDetailClick -> {
                        setEffect(IdStateMapper(event))
                    }

                    LatestEvent.RetryClick -> {
                        // Unlike ShareClick, this refresh ignores loadingState and passes force =
                        // true with reset = false.
                        refresh(force = true, reset = false)
                    }

                    is LatestEvent.FavDashboardLatestClick -> {
                        setEffect(FirstFieldStateMapper(event))
                    }

                    is LatestEvent.VideoClick -> {
                        setEffect(PairStateMapper(event))
                    }

                    is LatestEvent.ViewAllVideosClick -> {
                        setEffect(ViewAllVideosStateMapper(event))
                    }

                    is LatestEvent.VideoBoxsetClick -> {
                        setEffect(BoxsetStateMapper(event))
                    }

                    LatestEvent.PromoBannerClick -> {
                        setEffect(RetryStateProvider)
                    }

                    else -> {}
                }
                Unit
            }
        }
    }

    internal suspend fun loadLatestContent(
        cmsUseCase: GetNamUseCase,
        refreshState: RefreshState,
    ) {
        // Login state is read once, before the fetch, and passed to whichever state updater runs.
        val isUserAuthorized = isUserAuthorizedUseCase.isLoggedIn()

        val result = cmsUseCase.execute(namId = "latest")
        when (result) {
            is Result.Failure -> {
                reduceState(ScreenStateUpdater(this, result, isUserAuthorized))
                // The error state is written first, then any load job is cancelled; loadingState
                // stays true, so ShareClick stays disabled.
                loadJob?.cancel()
            }

            is Result.Success -> {
                val widgetDataList = result.data
                // Parsing runs on the computation dispatcher rather than the IO dispatcher the
                // Initialize flow uses.
                val parsedWidgetList = withContext(dispatcherProvider.computation()) {
                    parseInitialWidgets(widgetDataList, this@LatestViewModel)
                }
                // Parsed widgets reach state before their data loads; loadWidgetsData then gets
                // the raw widget data and the request's forceRefresh flag.
                reduceState(NamListScreenStateUpdater(this, parsedWidgetList, isUserAuthorized))
                loadWidgetsData(
                    widgetDataList,
                    refresh = refreshState.forceRefresh,
                )
                // Cleared only after loadWidgetsData returns.
                loadingState.value = false
            }
        }
    }

    /**
     * Base-class hook reading the widget list from state; the cast requires state to be a
     * LatestScreenState.
     */
    override fun getWidgetStates(): List<NamWidget<*>> {
        return (state as LatestScreenState).widgetDataList
    }

    /**
     * Base-class hook that copies the current state with the new widget list and error, keeping
     * every other field.
     */
    override fun createScreenState(
        newWidgetList: List<NamWidget<*>>,
        error: ErrorType?
    ): LatestScreenState {
        return (state as LatestScreenState)
            .copy(widgetDataList = newWidgetList, error = error)
    }
}
