/*
 * Loads a boxset's episodes with stream URLs and writes the outcome into the view model's state.
 * On failure it stores the error with an empty grouping. On success, registered-content episodes
 * may be appended to the signed-in user's saved episodes. The episodes are then grouped by season
 * tag, and the displayed video is swapped for the one the user was last viewing. Each state change
 * goes through reduceState with a copy of getState().
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.nam_domain.entity.VideoWidgetPlaylist
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.entity.EpisodeEntity
import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry

@Suppress("UNCHECKED_CAST") // the untagged group keeps its null key in groupedVideos
suspend fun BoxsetDetailsViewModel.startRefreshCoroutine(boxset: VideoWidgetPlaylist) {
    val firstVideo = boxset.items.firstOrNull()
    // An empty boxset falls back to id 0 for the lookup.
    val videoId = firstVideo?.id ?: 0L

    val videos = playbackUseCase.repository.getAllVideoPlayerDataWithStreamUrl(
        videoId,
        boxset.id,
        null,
        true,
    )
    // On failure, loading stops and groupedVideos is cleared, so no earlier season list stays on
    // screen.
    if (videos is Result.Failure) {
        reduceState {
            getState().copy(
                isLoading = false,
                error = videos.error,
                boxsetTitle = boxset.title,
                groupedVideos = mapOf()
            )
        }

        return@startRefreshCoroutine
    }


    // This value is read once; it gates the episode merge below and is stored as isUserLogin.
    val isUserAuthenticationEnabled = isUserAuthorizedUseCase.isLoggedIn()

    (videos as Result.Success).data.let { episodeList ->
        val videoList = episodeList.getAllVideos()
        val currentVideo = episodeList.mainVideo
        // The content:registered tag on the main video decides both the episode merge and the
        // currently-viewing lookup.
        val isRegisteredFlowContent =
            currentVideo.video.tags.any { i -> i.label == "content:registered" }

        // Adds the registered episodes of this boxset to the user's episodes
        if (isRegisteredFlowContent && isUserAuthenticationEnabled) {
            val boxSetEpisodes = videoList.filter { i -> i.video.tags.any { j -> j.label == "content:registered" } }
            val newEps = boxSetEpisodes.map { i -> i.video.id.toString() }
            val boxSetId = boxset.id.toString()
            // A copy of the user's episodes is extended, so existing entries keep their fields.
            val allUsersEpisodes = ArrayList(sessionUseCase.getUserDataUseCase().episodes)
            newEps.forEach { newEpisodeId ->
                val foundEpisode =
                    allUsersEpisodes.firstOrNull { i ->
                        i.episodeID == newEpisodeId
                    }
                // The Elvis operator runs add only when no match was found. For example, with
                // saved ids [5] and new ids [5, 7], only 7 is appended.
                foundEpisode ?: allUsersEpisodes.add(
                    EpisodeEntity(newEpisodeId, boxSetId, null, null, false)
                )
            }
            // The whole merged list is passed on, even when nothing was added.
            sessionUseCase.updateFavouriteMetadataUseCase(allUsersEpisodes)

        }

        val containsSeasonTags = videoList.any { episode ->
            episode.video.tags.any { it.label.startsWith("video:boxset-season-") }
        }

        // Without any season tag, all episodes, duplicates included, form one group keyed by null.
        val seasonGroups: Map<String?, List<EpisodeEntry>> = if (containsSeasonTags) {
            // Duplicates by video id are dropped. Episodes are keyed by the text after the prefix,
            // so a tag of video:boxset-season-2 gives the key 2, and episodes with no season tag
            // are left out.
            videoList.distinctBy { it.video.id }
                .groupBy { episode ->
                    episode.video.tags.firstOrNull { it.label.startsWith("video:boxset-season-") }
                        ?.label?.substringAfter("video:boxset-season-")
                }
                .filter { it.key != null }
        } else {
            // No season tags, fallback to null group
            mapOf(null to videoList)
        }

        reduceState {
            // Login is checked again here, inside the reducer, rather than reusing the earlier
            // value.
            val isNewUserLogin = isRegisteredFlowContent && isUserAuthorizedUseCase.isLoggedIn()
            // The last video that the user is currently viewing replaces the current one
            var updatedVideo2 = currentVideo
            if (isNewUserLogin) {
                val userEpisodes = getUserDataUseCase().episodes
                if (userEpisodes.isNotEmpty()) {
                    // Every episode is checked, so when several are marked as currently viewing,
                    // the last one in list order wins. If none is marked, the main video stays.
                    videoList.forEach { episode ->
                        if (userEpisodes.any {
                                episode.video.id.toString() == it.episodeID &&
                                        it.currentlyViewing == true
                            }
                        ) {
                            updatedVideo2 = episode
                        }
                    }
                }
            }
            // The first group in map order becomes the selected season. groupBy keeps
            // first-appearance order, and an empty map gives null.
            val initialSeason = seasonGroups.entries.firstOrNull()?.key
            getState().copy(
                isLoading = false,
                boxsetTitle = boxset.title,
                currentDisplayingVideo = updatedVideo2,
                groupedVideos = seasonGroups as Map<String, List<EpisodeEntry>>,
                currentSeason = initialSeason,
                isUserLogin = isUserAuthenticationEnabled,
            )
        }
    }
}
