/*
 * Turns a LatestScreenState into the rows of a lazy list: an optional header row, then one row per
 * widget whose load state is not Empty. Each row's composable is chosen by the widget's runtime
 * type. Click callbacks are small emitter objects or lambdas that wrap onAction, so every user
 * interaction leaves the screen as a LatestEvent. The state is only read: the filtered widget list
 * sets the rows, the authorization flag gates the favourite-stats widgets, and the reload id is
 * handed to storyteller cells.
 */
package com.calvodex.formulae.latest.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import com.calvodex.formulae.common.fdp.FdpWidget
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.latest.screens.LatestEvent.ArticleClick
import com.calvodex.formulae.latest.screens.LatestEvent.FollowDetailClick
import com.calvodex.formulae.latest.screens.LatestEvent.LiveRaceClick
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.latest.screens.LatestEvent.PromoBannerClick
import com.calvodex.formulae.nam.items.latestTopic.LatestTopicContent
import com.calvodex.formulae.nam.items.predictorpromo.PromoBanner
import com.calvodex.formulae.nam.items.RaceHubContent
import com.calvodex.formulae.nam.items.latestNews.LatestNews
import com.calvodex.formulae.nam.items.favouriteStats.FavouriteDriverStats
import com.calvodex.formulae.nam.items.favouriteStats.FavouriteTeamStats
import com.calvodex.formulae.nam.items.boxset.BoxSetItems
import com.calvodex.formulae.nam.items.favFollowingCarrousel.FavFollowingContent
import com.calvodex.formulae.nam.items.predictorpromo.PredictorPromo
import com.calvodex.formulae.nam.items.storyteller.StorytellerCell
import com.calvodex.formulae.nam.items.videoCarrousel.VideoCarrousel
import com.calvodex.formulae.nam.items.videoCarrouselHero.VideoCarouselHeroSection
import com.calvodex.formulae.nam.widgets.FavouriteDriverStatsNewsWidget
import com.calvodex.formulae.nam.widgets.FavouriteTeamStatsNewsWidget
import com.calvodex.formulae.nam.widgets.FdpPromoWidgetProvider
import com.calvodex.formulae.nam.widgets.FollowingWidgetProvider
import com.calvodex.formulae.nam.widgets.LatestLiveNowProvider
import com.calvodex.formulae.nam.widgets.LatestNewsWidget
import com.calvodex.formulae.nam.widgets.LatestTopicWidget
import com.calvodex.formulae.nam.widgets.PlaylistWidget
import com.calvodex.formulae.nam.widgets.PredictorNowOpenLargeWidget
import com.calvodex.formulae.nam.widgets.PredictorNowOpenSmallWidget
import com.calvodex.formulae.nam.widgets.StorytellerWidget
import com.calvodex.formulae.nam.widgets.VideoBoxsetRailWidget
import com.calvodex.formulae.nam.widgets.VideoCarrouselWithHeroWidget
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.isInlineBanner

/**
 * Content of the LatestScreen representing the list of widgets used on the screen.
 */
internal class LatestScreenContent(
    private val state: LatestScreenState,
    private val onAction: (LatestEvent) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Builds one optional leading item, then one item per non-empty widget. With no non-empty
     * widget there is no first widget, and the leading item is added.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // Empty widgets are dropped first, so every index, key and the first-widget check below
        // refer to this filtered list, not to state.widgetDataList.
        val availableWidgetData =
            state.widgetDataList.filter { widgetData -> widgetData.state !is WidgetLoadState.Empty }

        // A leading item is added unless the live race hub or the storyteller widget is the first one
        val availableWidgetDataLast = availableWidgetData.firstOrNull()
        // The check looks at the first visible widget, not the last, and only these two widget
        // types suppress the leading item.
        val isExceptionalCase =
            availableWidgetDataLast is LatestLiveNowProvider.LatestLiveNowData ||
                availableWidgetDataLast is StorytellerWidget.StorytellerData
        // The header is an ordinary keyless item at position 0, not a sticky header. For example,
        // [Storyteller, News] gives 2 rows with no header, [News, Storyteller] gives 3 rows, and
        // an empty filtered list gives the header alone.
        if (!isExceptionalCase) {
            lazyListScope.item {
                LatestScreenComposables.stickyHeaderComposable(this)
            }
        }

        // Each key is built from the widget's id and its position in the filtered list. A widget
        // that moves to another position therefore gets a different key.
        lazyListScope.items(count = availableWidgetData.size,
            key = { index -> availableWidgetData[index].id + index }) { index ->
            when (val widgetInfo = availableWidgetData[index]) {

                is LatestNewsWidget.LatestNewsData -> {
                    // LatestNews is given two separate handlers that both wrap onAction, one for
                    // article clicks and one for the view-all action.
                    LatestNews(latestNewsData = widgetInfo,
                        onShareCallBack = ArticleClickHandler(onAction),
                        onJumpToCallBack = ViewAllArticlesHandler(onAction))
                }

                is LatestLiveNowProvider.LatestLiveNowData -> {
                    // The live-tab callback passes the tab index it receives straight through as
                    // LiveRaceClick.indexTab. The other three navigation callbacks are emitter
                    // objects built around the same onAction.
                    RaceHubContent(
                        data = widgetInfo,
                        liveRaceNavigation = { event: Int -> onAction(LiveRaceClick(indexTab = event)) },
                        waysToWatchNavigation = ScreenDismissEmitter(onAction),
                        raceDetailNavigation = HubEntityEventEmitterAlt(onAction),
                        raceResultNavigation = HubEntityEventEmitter(onAction),
                    )
                    // The divider sits inside the race hub's own item, so it appears only under
                    // that widget and scrolls with it.
                    Divider(color = AppColors.Surface)
                }

                is FollowingWidgetProvider.FollowingWidgetData -> {
                    // A tap on a followed entity passes its id and its driver flag into
                    // FollowDetailClick. The more action goes through a separate emitter.
                    FavFollowingContent(
                        data = widgetInfo,
                        onItemClick = { id: String, isDriverFollowing: Boolean ->
                            onAction(
                                FollowDetailClick(
                                    followId = id, isDriver = isDriverFollowing
                                )
                            )
                        },
                        onMoreClick = RefreshIntentLambda(onAction))
                }

                is FdpPromoWidgetProvider.FdpPromoWidgetState -> {
                    // Only the Data load state can draw anything. For any other state this item
                    // still exists in the list but emits no UI.
                    when (val widgetState = widgetInfo.data) {
                        is WidgetLoadState.Data -> {
                            val data = widgetState.value
                            // Both conditions must hold: a Success result that is also an inline
                            // banner. A Success that is not an inline banner renders nothing.
                            if (data is FdpWidgetResult.Success && data.isInlineBanner()) {
                                FdpWidget(fdpWidgetData = data)
                            }
                        }

                        else -> Unit
                    }
                }

                is PredictorNowOpenLargeWidget.PromoBannerData -> {
                    // The lambda forwards nothing from the banner itself, so every banner click
                    // becomes the same PromoBannerClick event.
                    PromoBanner(promoBannerData = widgetInfo,
                        openExternalUrl = {
                            onAction(PromoBannerClick)
                        })
                }

                is LatestTopicWidget.LatestTopicData -> {
                    // The item click and the URL opening are wired to two different emitters, so
                    // they can produce different events.
                    LatestTopicContent(topicData = widgetInfo,
                        onClickItem = LinkEventEmitter(onAction),
                        openUrl = TitleLongEventEmitterAlt(onAction))
                }

                is PredictorNowOpenSmallWidget.PredictorData -> {
                    // The promo click goes through DismissEventEmitter.
                    PredictorPromo(data = widgetInfo, onPromoClick = DismissEventEmitter(onAction))
                }

                is PlaylistWidget.PlaylistData -> {
                    VideoCarrousel(
                        data = widgetInfo,
                        onClick = LongFlagEventEmitter(onAction),
                        onViewAllClick = TitleLongEventEmitter(onAction))
                }

                is VideoCarrouselWithHeroWidget.VideoCarrouselWithHeroData -> {
                    // The arguments are positional: the widget data, then the click emitter.
                    VideoCarouselHeroSection(widgetInfo, LongFlagEventEmitterAlt(onAction))
                }

                is VideoBoxsetRailWidget.BoxSetRailData -> {
                    // Only a click callback is wired for the box-set rail.
                    BoxSetItems(widgetInfo,
                        onClick = LongEventEmitter(onAction))
                }

                is StorytellerWidget.StorytellerData -> {
                    // The tag is the widget's position in the filtered list, not in
                    // state.widgetDataList. The index parameter gets state.reloadId, so a change
                    // in reloadId reaches the cell even when the widget data is unchanged.
                    StorytellerCell(
                        data = widgetInfo,
                        tag = index.toString(),
                        index = state.reloadId
                    )
                }

                is FavouriteDriverStatsNewsWidget.FavouriteDriverStatsData -> {
                    // When the user is not authorized, this item still exists but is empty, so the
                    // widget is hidden without changing other rows' indices or keys.
                    if (state.isUserAuthorized) {
                        FavouriteDriverStats(data = widgetInfo,
                            onTeamClick = IdSelectedEventEmitter(onAction),
                            onDriverClick = IdFlaggedSelectedEventEmitter(onAction),
                            onLatestResultsClick = DriversSectionEmitter(onAction),
                            onItemClick = LinkEventEmitterAlt(onAction),
                        )
                    }
                }

                is FavouriteTeamStatsNewsWidget.FavouriteTeamStatsNewsData -> {
                    // The team variant follows the same authorization rule, but it uses its own
                    // set of emitters; the team click here goes through IdDeselectedEventEmitter.
                    // Any widget type not matched in this when renders an empty item.
                    if (state.isUserAuthorized) {
                        FavouriteTeamStats(data = widgetInfo,
                            onTeamClick = IdDeselectedEventEmitter(onAction),
                            onDriverClick = IdFlaggedSelectedEventAlt(onAction),
                            onLatestResultsClick = TeamsSectionEmitter(onAction),
                            onItemClick = LinkEventEmitterAltTwo(onAction),
                        )
                    }
                }

            }
        }
    }
}
