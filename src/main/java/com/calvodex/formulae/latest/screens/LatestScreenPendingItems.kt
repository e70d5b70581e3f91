package com.calvodex.formulae.latest.screens

import com.calvodex.formulae.nam.items.favouriteStats.FavouriteDriverStats
import com.calvodex.formulae.nam.items.favouriteStats.FavouriteTeamStats

/**
 * Widget branches of [LatestScreenContent] whose items are not built yet (listed out of the build with
 * them); each goes back into the content's `when` as its item compiles. The favourite stats rows are written
 * for the favouriteStats items as the teams part builds them (FavouriteTeamStats draws the driver-stats widget).
 */
internal fun latestScreenPendingItems(widgetInfo: Any, state: LatestScreenState, onAction: (LatestEvent) -> Unit) {
    when (widgetInfo) {
                is FavouriteDriverStatsNewsWidget.FavouriteDriverStatsData -> {
                    // For signed-out users this item stays in the list, keyed, but empty.
                    if (state.isUserAuthorized) {
                        FavouriteTeamStats(data = widgetInfo,
                            onTeamClick = IdSelectedEventEmitter(onAction),
                            onDriverClick = IdFlaggedSelectedEventEmitter(onAction),
                            onLatestResultsClick = DriversSectionEmitter(onAction),
                            onItemClick = LinkEventEmitterAlt(onAction),
                        )
                    }
                }

                is FavouriteDriverStatsNewsWidget2.FavouriteDriverStatsNewsData -> {
                    // Same gating as the driver widget above. An unauthorized user gets an empty
                    // item rather than no item.
                    if (state.isUserAuthorized) {
                        FavouriteDriverStats(data = widgetInfo,
                            onTeamClick = IdDeselectedEventEmitter(onAction),
                            onDriverClick = IdFlaggedSelectedEventAlt(onAction),
                            onLatestResultsClick = TeamsSectionEmitter(onAction),
                            onItemClick = LinkEventEmitterAltTwo(onAction),
                        )
                    }
                }
    }
}
