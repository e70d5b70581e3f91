/*
 * Lists the actions the latest screen can report. Each case carries only the ids, titles or urls
 * its handler needs. Because the class is sealed and implements ViewModelState, a when over it can
 * cover every case with no else branch.
 */
package com.calvodex.formulae.latest.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class LatestScreenEvent : ViewModelState {
    object Back : LatestScreenEvent()
    object Refresh : LatestScreenEvent()
    /**
     * Singletons serve actions with no payload, and data classes give the others value equality.
     */
    data class RaceResultOpened(val title: String, val url: String) : LatestScreenEvent()
    data class RaceDetailOpened(val raceId: String) : LatestScreenEvent()


    data class DriverDetailOpened(val driverId: String) : LatestScreenEvent()
    data class TeamDetailOpened(val teamId: String) : LatestScreenEvent()
    object Retry : LatestScreenEvent()
    /**
     * Playlist and video ids are Long, while race, driver and team ids are String.
     */
    data class BoxsetClicked(val playlistId: Long) : LatestScreenEvent()
    data class ViewAllVideosClicked(val title: String, val playlistId: Long) : LatestScreenEvent()
    data class VideoClicked(val videoId: Long, val playlistId: Long) : LatestScreenEvent()
    data class OpenLiveRaceHub(val tabIndex: Int) : LatestScreenEvent()
    data class WaysToWatchClicked(val title: String, val url: String) : LatestScreenEvent()

    data class ViewAllArticlesClicked(val title: String, val playlistId: Long) : LatestScreenEvent()
    /**
     * Article opens carry a category string as well as the title and url.
     */
    data class ArticleClicked(
        val title: String,
        val url: String,
        val articleCategory: String,
    ) : LatestScreenEvent()

    object Dismiss : LatestScreenEvent()
    data class FavDashboardLatestClicked(val standingTab: String) : LatestScreenEvent()
}
