package com.calvodex.formulae.latest.screens

import com.calvodex.formulae.latest.screens.LatestEvent.ClickDriverStats
import com.calvodex.formulae.latest.screens.LatestEvent.ClickTeamStats
import com.calvodex.formulae.latest.screens.LatestEvent.DismissDriverFromWidget
import com.calvodex.formulae.latest.screens.LatestEvent.DismissTeamFromWidget
import com.calvodex.formulae.latest.screens.LatestEvent.LatestTopicClick
import com.calvodex.formulae.latest.screens.LatestEvent.PromoBannerClick
import com.calvodex.formulae.latest.screens.LatestEvent.ToLoadUrl
import com.calvodex.formulae.latest.screens.LatestEvent.ViewDriversList
import com.calvodex.formulae.latest.screens.LatestEvent.ViewStats
import com.calvodex.formulae.latest.screens.LatestEvent.ViewTeamsList
import com.calvodex.formulae.nam.items.favouriteStats.FavouriteDriverStats
import com.calvodex.formulae.nam.items.favouriteStats.FavouriteTeamStats
import com.calvodex.formulae.nam.items.latestTopic.LatestTopicContent
import com.calvodex.formulae.nam.items.predictorpromo.PromoBanner

/**
 * Widget branches of [LatestScreenContent] whose items are not built yet (listed out of the build with
 * them); each goes back into the content's `when` as its item compiles.
 */
internal fun latestScreenPendingItems(widgetInfo: Any, state: LatestScreenState, onAction: (LatestEvent) -> Unit) {
    when (widgetInfo) {
                is PredictorNowOpenLargeWidget.PromoBannerData -> {
                    PromoBanner(promoBannerData = widgetInfo,
                        openExternalUrl = {
                            onAction(PromoBannerClick)
                        })
                }

                is LatestTopicWidget.LatestTopicData -> {
                    LatestTopicContent(topicData = widgetInfo,
                        onClickItem = { link, title, position, type ->
                            onAction(LatestTopicClick(link, title, position, type))
                        },
                        openUrl = { str, title -> onAction(ToLoadUrl(str, title)) })
                }

                is FavouriteDriverStatsNewsWidget.FavouriteDriverStatsData -> {
                    // For signed-out users this item stays in the list, keyed, but empty.
                    if (state.isUserAuthorized) {
                        FavouriteDriverStats(data = widgetInfo,
                            onClick = { str ->
                                onAction(ClickDriverStats(id = str))
                            },
                            onDismiss = { teamHref ->
                                onAction(DismissTeamFromWidget(teamHref))
                            },
                            onViewAllClick = {
                                onAction(ViewDriversList)
                            }, openExternalUrl = { url, title, position, type ->
                                onAction(
                                    ViewStats(url, title, position, type)
                                )
                            }
                        )
                    }
                }

                is FavouriteDriverStatsNewsWidget2.FavouriteDriverStatsNewsData -> {
                    // Same gating as the driver widget above. An unauthorized user gets an empty
                    // item rather than no item.
                    if (state.isUserAuthorized) {
                        com.calvodex.formulae.nam.items.favouriteStats.FavouriteTeamStats(favTeamStats = widgetInfo,
                            onClick = { href ->
                                onAction(ClickTeamStats(id = href))
                            },
                            onDismiss = { driverHref ->
                                onAction(
                                    DismissDriverFromWidget(driverHref)
                                )
                            },
                            onViewDriverStandings = {
                                onAction(ViewTeamsList)
                            },
                            openExternalUrl = { url, title, position, type ->
                                onAction(
                                    ViewStats(url, title, position, type)
                                )
                            })
                    }
                }
    }
}
