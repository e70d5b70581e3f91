/*
 * Assembles what the video player shows: either the current live stream episode, or a main episode
 * plus a gallery of related episodes, each paired with a playback URL type from the Brightcove
 * repository. The public entry points first pick a list of CMS videos from a playlist, from
 * references, or from the current video's label. Only after that do they ask Brightcove for stream
 * data by numeric media id. Every step returns a Failure as soon as a lookup fails, so a later
 * call runs only after the earlier ones succeed.
 */
package com.calvodex.formulae.video_player_data.repository

import com.calvodex.formulae.brightcove_domain.entity.VideoUrlType
import com.calvodex.formulae.brightcove_domain.repository.BrightcoveRepository
import com.calvodex.formulae.cms_domain.entity.SortOrder
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.cms_domain.repository.ContentPagingRepository
import com.calvodex.formulae.cms_domain.repository.PlaylistRepository
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.extensions.errorOf
import com.calvodex.formulae.common_domain.extensions.isError
import com.calvodex.formulae.common_domain.extensions.successValue
import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry
import com.calvodex.formulae.video_player_domain.entity.EpisodeListEntry
import com.calvodex.formulae.video_player_domain.repository.VideoPlayerRepository

/**
 * The CMS paging repository supplies video lists and details, the playlist repository supplies
 * playlist items, and the Brightcove repository turns media ids into playback URL types.
 */
class VideoPlayerRepositoryImpl(
    val mapper: Any?,
    private val videoRepo: ContentPagingRepository,
    private val playlistRepo: PlaylistRepository,
    private val brightcoveRepo: BrightcoveRepository
) : VideoPlayerRepository {

    /**
     * Always asks for the first page (index 0) with at most 30 items, so every lookup in this
     * class sees only those 30 videos; a single label becomes a one-element label list.
     */
    private suspend fun fetchContentPage(
        label: String? = null,
        references: List<String> = emptyList(),
        query: String? = null,
        forceRefresh: Boolean = false,
        sortOrder: SortOrder = SortOrder.DESCENDING
    ) =
        videoRepo.fetchPage(
            0,
            30,
            if (label != null) listOf(label) else emptyList(),
            references,
            query,
            null,
            forceRefresh,
            sortOrder
        )

    /**
     * The query string is passed as given. The forceRefresh flag reaches only the Brightcove call,
     * not the CMS page fetch.
     */
    override suspend fun getLiveStreamVideoWithStreamUrl(forceRefresh: Boolean): Result<EpisodeEntry?> {
        val pageResult = fetchContentPage(query = "\"video:live-race\"")
        if (pageResult.isError) {
            return Result.Failure(pageResult.errorOf)
        }
        val videos = when (pageResult) {
            is Result.Success -> pageResult.data.data
            is Result.Failure -> return Result.Failure(pageResult.error)
        }
        // The live stream is the most recent matching video; with none there is nothing to ask
        // the playback API for.
        val video = videos.maxByOrNull { it.date } ?: return Result.Success(null)
        // A non-numeric mediaId still triggers the call with -1. A failure there fails the whole
        // result.
        val videoResult = brightcoveRepo.fetchVideo(
            video.mediaId.toLongOrNull() ?: -1L, forceRefresh
        )
        return when (videoResult) {
            is Result.Success -> Result.Success(
                EpisodeEntry(video, videoResult.data.videoUrlType)
            )
            is Result.Failure -> Result.Failure(videoResult.error)
        }
    }

    /**
     * A playlist id takes precedence over references; when both are null, the gallery comes from
     * the current video's details and its label.
     */
    override suspend fun getAllVideoPlayerDataWithStreamUrl(
        videoId: Long,
        playlistId: Long?,
        references: List<String>?,
        forceRefresh: Boolean
    ): Result<EpisodeListEntry> {

        // Get the appropriate videos and the current video
        val result = if (playlistId != null) {
            getAllVideosWithPlaylist(videoId, playlistId, forceRefresh)
        } else if (references != null) {
            getAllVideosWithReferences(videoId, references, forceRefresh)
        } else {
            getAllVideosWithVideoId(videoId, forceRefresh)
        }

        if (result.isError) {
            return Result.Failure(result.errorOf)
        }
        // The pair holds the gallery list first and the current video second, matching what the
        // three helpers return.
        val (galleryVideos, video) = result.successValue
        // Filter out the current video id from the video array; the current video heads the list,
        // as it becomes the main episode below.
        val updatedVideos = listOf(video) + galleryVideos.toMutableList()
            .also { it.removeAll { video -> video.id == videoId } }

        // Make a request to brightcove passing the video's mediaId.
        // Map the result from the brightcove repository to EpisodeEntry
        val mediaIds = updatedVideos.mapNotNull { it.mediaId?.toLongOrNull() }
        // Videos whose mediaId is null or not a number are left out of this request, for example
        // media ids "5", null and "x" give the request [5].
        val repoResult = brightcoveRepo.fetchVideos(mediaIds, forceRefresh)
        return when (repoResult) {
            is Result.Success -> {
                // Each video keeps its position and takes the first Brightcove result with the
                // same numeric id; videos with no match, like the null and "x" ones above, get
                // NoDrmType("").
                val vodEntries = updatedVideos.map { item ->
                    EpisodeEntry(
                        item,
                        videoUrlType = repoResult.data.find { it.id == item.mediaId?.toLongOrNull() }?.videoUrlType
                            ?: VideoUrlType.NoDrmType("")
                    )
                }

                // This should never happen
                if (vodEntries.isEmpty()) {
                    // updatedVideos always starts with the current video, so the list has at least
                    // one entry whenever the lookups above succeed.
                    return Result.Failure(ErrorType.Unknown)
                }

                // The main video is the first entry and is also included in relatedVideos.
                Result.Success(
                    EpisodeListEntry(
                        mainVideo = vodEntries.first(),
                        relatedVideos = vodEntries
                    )
                )
            }
            is Result.Failure -> Result.Failure(repoResult.error)
        }
    }

    /**
     * Items that are not VideoEntity are dropped before searching. The result fails with Unknown
     * whenever videoId is not among the remaining videos, which also covers an empty playlist.
     */
    private suspend fun getAllVideosWithPlaylist(
        videoId: Long,
        playlistId: Long,
        forceRefresh: Boolean
    ): Result<Pair<List<VideoEntity>, VideoEntity>> {
        val result = playlistRepo.getPlaylist(playlistId, forceRefresh)
        if (result.isError) {
            return Result.Failure(result.errorOf)
        }
        return result.successValue
            .items
            .mapNotNull { it as? VideoEntity }
            .let { videos ->
                val video = videos.firstOrNull { it.id == videoId }
                if (video == null || videos.isEmpty()) {
                    return Result.Failure(ErrorType.Unknown)
                }
                Result.Success(Pair(videos, video))
            }
    }

    /**
     * Only the first page of 30 reference matches is searched, so a current video outside that
     * page makes this fail with Unknown.
     */
    private suspend fun getAllVideosWithReferences(
        videoId: Long,
        references: List<String>,
        forceRefresh: Boolean
    ): Result<Pair<List<VideoEntity>, VideoEntity>> {
        val result = fetchContentPage(references = references, forceRefresh = forceRefresh)
        if (result.isError) {
            return Result.Failure(result.errorOf)
        }
        return result.successValue
            .data
            .let { videos ->
                val video = videos.firstOrNull { it.id == videoId }
                if (video == null || videos.isEmpty()) {
                    return Result.Failure(ErrorType.Unknown)
                }
                Result.Success(Pair(videos, video))
            }
    }

    /**
     * The gallery returned here already excludes the current video, unlike the playlist and
     * reference paths.
     */
    private suspend fun getAllVideosWithVideoId(
        videoId: Long,
        forceRefresh: Boolean
    ): Result<Pair<List<VideoEntity>, VideoEntity>> {
        // Make a request to get the details of the video
        val video = when (val detailsResult = videoRepo.fetchDetails(videoId, forceRefresh)) {
            is Result.Success -> detailsResult.data
            is Result.Failure -> return Result.Failure(detailsResult.error)
        }
        // Get the array of video from related videos label. If array is
        //  empty make a request to get all videos
        val galleryResult = getNonEmptyRelatedVideos(video.label, video.id)
        if (galleryResult.isError) {
            return Result.Failure(galleryResult.errorOf)
        }
        val galleryVideos = galleryResult.successValue
        // Ensure that galleryVideos is not empty
        if (galleryVideos.isEmpty()) {
            return Result.Failure(ErrorType.Unknown)
        }
        return Result.Success(Pair(galleryVideos, video))
    }

    /**
     * Neither page fetch here forces a refresh, whatever the caller asked for.
     */
    private suspend fun getNonEmptyRelatedVideos(
        label: String?,
        videoId: Long
    ): Result<List<VideoEntity>> {

        // For example, label "f1" becomes the single label filter "label:f1"; a null label applies
        // no label filter.
        val labelQuery = if (label != null) "label:$label" else null
        val relatedResult = fetchContentPage(label = labelQuery, forceRefresh = false)
        if (relatedResult.isError) {
            return Result.Failure(relatedResult.errorOf)
        }
        relatedResult.successValue
            .data
            .filter { it.id != videoId }
            .let {
                // This return leaves the whole function, so the fallback fetch below runs only
                // when the label page holds no video other than the current one.
                if (it.isNotEmpty()) {
                    return Result.Success(it)
                }
            }

        // If there are no related videos, return all videos except the current one
        return when (val allResult = fetchContentPage(forceRefresh = false)) {
            is Result.Failure -> Result.Failure(allResult.error)
            is Result.Success -> Result.Success(allResult.data.data.filter { it.id != videoId })
        }
    }
}
