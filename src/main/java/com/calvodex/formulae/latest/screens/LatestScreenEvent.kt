package com.calvodex.formulae.latest.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

/**
 * Sealed, so a when over these events can be exhaustive without an else branch, and adding a
 * subtype forces every such when to handle it.
 */
sealed class LatestScreenEvent : ViewModelState {
    /**
     * Events without a payload are single objects; data-class events compare equal when their
     * fields match.
     */
    object Back : LatestScreenEvent()
    object Refresh : LatestScreenEvent()
    data class OpenRaceResult(val title: String, val url: String) : LatestScreenEvent()
    data class OpenRaceDetail(val raceId: String) : LatestScreenEvent()


    data class OnOpenDriverDetail(val id: String) : LatestScreenEvent()
    data class OnOpenTeamDetail(val id: String) : LatestScreenEvent()
    object Retry : LatestScreenEvent()
    data class OnBoxsetClicked(val playlistId: Long) : LatestScreenEvent()
    data class OnViewAllVideosClicked(val title: String, val playlistId: Long) : LatestScreenEvent()
    data class OnVideoClicked(val videoId: Long, val playlistId: Long) : LatestScreenEvent()
    data class OpenLiveRaceHub(val tabIndex: Int) : LatestScreenEvent()
    data class OnWaysToWatchClicked(val title: String, val url: String) : LatestScreenEvent()

    data class OnViewAllArticlesClicked(val title: String, val playlistId: Long) : LatestScreenEvent()
    data class OnArticleClicked(
        val title: String,
        val url: String,
        val articleCategory: String,
    ) : LatestScreenEvent()

    object Dismiss : LatestScreenEvent()
    data class OnFavDashboardLatestClick(val standingTab: String) : LatestScreenEvent()
}
