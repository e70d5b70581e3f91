/*
 * Defines the closed set of user actions and lifecycle events the screen sends to its view model,
 * each carrying only the data its action needs. Because the class is sealed, a when over
 * LatestEvent can be checked for exhaustiveness, so a new subtype shows up at every such when
 * expression.
 */
package com.calvodex.formulae.latest.screens

import android.content.Context
import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.live_hub_common.entitity.RaceModel

sealed class LatestEvent : ViewModelEvent {
    /**
     * Holds a Context, so the Context stays reachable for as long as this event is retained.
     */
    data class Initialize(val context: Context) : LatestEvent()
    object ReloadClick : LatestEvent()
    object RetryClick : LatestEvent()
    object ShareClick : LatestEvent()
    /**
     * Only some subtypes also implement ScopedViewModelEvent; ViewAllArticlesClick, both race
     * clicks, DismissClick and PromoBannerClick do not, so a type check on that marker separates
     * the two groups.
     */
    data class VideoClick(val videoId: Long, val playlistId: Long): LatestEvent(), ScopedViewModelEvent
    data class VideoBoxsetClick(val playlistId: Long): LatestEvent(), ScopedViewModelEvent
    data class ViewAllVideosClick(val title: String, val playlistId: Long): LatestEvent(), ScopedViewModelEvent
    data class ArticleClick(val title: String, val url: String, val articleCategory: String, val isGatedContent: Boolean): LatestEvent(), ScopedViewModelEvent
    data class ViewAllArticlesClick(val title: String, val playlistId: Long): LatestEvent()
    /**
     * RaceDetailClick and RaceResultClick carry the same RaceModel payload and differ only by
     * type.
     */
    data class RaceDetailClick(val race: RaceModel): LatestEvent()
    data class RaceResultClick(val race: RaceModel): LatestEvent()
    data class LiveRaceClick(val indexTab: Int): LatestEvent(), ScopedViewModelEvent
    data class FollowDetailClick(val followId: String, val isDriver: Boolean): LatestEvent(), ScopedViewModelEvent
    object SettingsClick: LatestEvent(), ScopedViewModelEvent
    object LoginClick: LatestEvent(), ScopedViewModelEvent
    object SearchClick: LatestEvent(), ScopedViewModelEvent
    object BackClick: LatestEvent(), ScopedViewModelEvent
    data class FavDashboardLatestClick(val standingTab: String): LatestEvent(), ScopedViewModelEvent
    object DismissClick: LatestEvent()
    /** Tap on the large predictor promo's button: opens the predictor promos page. */
    object PromoBannerClick: LatestEvent()
}
