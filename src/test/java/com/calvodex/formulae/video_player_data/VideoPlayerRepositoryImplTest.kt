/*
 * Checks VideoPlayerRepositoryImpl against three in-memory fakes: Pages for paged content and
 * details, Playlists for a playlist's items, and Playback for per-video streams. Pages records
 * each search term and Playback records each id it is asked for, so tests can assert what the
 * repository queried as well as what it returned. The results show how the repository picks a live
 * video and orders a playlist's episodes around the requested one. They also show how it pairs
 * each episode with a stream and that it fails when the requested video is absent.
 */
package com.calvodex.formulae.video_player_data

import com.calvodex.formulae.brightcove_domain.entity.BrightcoveVideoEntity
import com.calvodex.formulae.brightcove_domain.entity.VideoUrlType
import com.calvodex.formulae.brightcove_domain.repository.BrightcoveRepository
import com.calvodex.formulae.cms_domain.entity.ContentEntity
import com.calvodex.formulae.cms_domain.entity.ContentType
import com.calvodex.formulae.cms_domain.entity.PlaylistEntity
import com.calvodex.formulae.cms_domain.entity.SortOrder
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.cms_domain.repository.ContentPagingRepository
import com.calvodex.formulae.cms_domain.repository.PlaylistRepository
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.PageInfoEntity
import com.calvodex.formulae.common_domain.entity.PaginatedEntity
import com.calvodex.formulae.video_player_data.repository.VideoPlayerRepositoryImpl
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoPlayerRepositoryImplTest {

    /**
     * Only the id, the media id and the day of the publish date vary; the day is what the
     * live-stream test uses to make one video newer than another.
     */
    private fun video(id: Long, mediaId: String, day: Int = 1) = VideoEntity(
        id, "title $id", "", "", null, null, LocalDateTime(2025, 5, day, 10, 0), emptyList(), "en",
        emptyList(), emptyMap(), emptyList(), "v-$id", 0, 60, mediaId, "", "", null
    )

    /**
     * Ignores every paging and filter argument and always returns all its videos as a single page
     * whose total is the list size.
     */
    private class Pages(val videos: List<VideoEntity>) : ContentPagingRepository {
        val searches = mutableListOf<String?>()
        override suspend fun fetchPage(
            page: Int, limit: Int, categories: List<String>, tags: List<String>, search: String?,
            language: String?, onlyVideo: Boolean, sortOrder: SortOrder
        ): Result<PaginatedEntity<VideoEntity>> {
            searches += search
            return Result.Success(PaginatedEntity(videos, PageInfoEntity(page, limit, 1, videos.size)))
        }

        // An id not in the list fails with Unknown instead of returning null.
        override suspend fun fetchDetails(id: Long, forceRefresh: Boolean): Result<VideoEntity> =
            videos.firstOrNull { it.id == id }?.let { Result.Success(it) } ?: Result.Failure(ErrorType.Unknown)
    }

    private class Playlists(val items: List<ContentEntity>) : PlaylistRepository {
        override suspend fun getPlaylist(playlistId: Long, forceRefresh: Boolean): Result<PlaylistEntity> =
            Result.Success(
                PlaylistEntity(
                    playlistId, "boxset", "", "", null, null, LocalDateTime(2025, 5, 1, 0, 0), emptyList(), "en",
                    emptyList(), emptyMap(), emptyList(), "", null, items, items.size, null
                )
            )

        /**
         * Throws, so any repository path that listed playlists would fail these tests.
         */
        override suspend fun getPlaylists(
            offset: Int, limit: Int, categories: List<String>, tags: List<String>, search: String?,
            language: String?, contentType: ContentType, featured: Boolean
        ): Result<PaginatedEntity<PlaylistEntity>> = throw UnsupportedOperationException()
    }

    private class Playback : BrightcoveRepository {
        val asked = mutableListOf<Long>()
        override suspend fun fetchVideo(videoId: Long, forceRefresh: Boolean): Result<BrightcoveVideoEntity> {
            asked += videoId
            return if (videoId < 0) Result.Failure(ErrorType.Unknown)
            else Result.Success(BrightcoveVideoEntity(videoId, VideoUrlType.NoDrmType("https://cdn/$videoId.m3u8")))
        }

        override suspend fun fetchVideos(videoIds: List<Long>, forceRefresh: Boolean): Result<List<BrightcoveVideoEntity>> {
            // Records every id of the batch, so batch lookups also show up in asked.
            asked += videoIds
            return Result.Success(videoIds.map { BrightcoveVideoEntity(it, VideoUrlType.NoDrmType("https://cdn/$it.m3u8")) })
        }
    }

    @Test
    fun noLiveVideoGivesNoEntryWithoutAskingThePlaybackApi() = runBlocking {
        val pages = Pages(emptyList())
        val playback = Playback()
        val result = VideoPlayerRepositoryImpl(null, pages, Playlists(emptyList()), playback)
            .getLiveStreamVideoWithStreamUrl(false)
        assertEquals(Result.Success(null), result)
        assertEquals(emptyList<Long>(), playback.asked)
        // Exactly one page search was made, and it used this quoted tag term.
        assertEquals(listOf<String?>("\"video:live-race\""), pages.searches)
    }

    @Test
    fun liveStreamIsTheNewestMatchWithItsStream() = runBlocking {
        val playback = Playback()
        val result = VideoPlayerRepositoryImpl(
            null, Pages(listOf(video(1, "101", day = 1), video(2, "102", day = 3))), Playlists(emptyList()), playback
        ).getLiveStreamVideoWithStreamUrl(false) as Result.Success
        assertEquals(2L, result.data!!.video.id)
        assertEquals(VideoUrlType.NoDrmType("https://cdn/102.m3u8"), result.data!!.videoUrlType)
    }

    @Test
    fun playlistVideoIsTheMainEpisodeAndEveryEpisodeGetsItsStream() = runBlocking {
        // The third video's media id is not a number, which exercises how the stream lookup treats
        // such ids.
        val playlist = Playlists(listOf(video(1, "101"), video(2, "102"), video(3, "not-a-number")))
        val result = VideoPlayerRepositoryImpl(null, Pages(emptyList()), playlist, Playback())
            .getAllVideoPlayerDataWithStreamUrl(2, 77, null, false) as Result.Success
        assertEquals(2L, result.data.mainVideo.video.id)
        assertEquals(VideoUrlType.NoDrmType("https://cdn/102.m3u8"), result.data.mainVideo.videoUrlType)
        // The requested video comes first, followed by the rest in playlist order: 2, then 1, then
        // 3.
        assertEquals(listOf(2L, 1L, 3L), result.data.getAllVideos().map { it.video.id })
        // A non-numeric media id yields an empty plain URL instead of failing the whole load.
        assertEquals(VideoUrlType.NoDrmType(""), result.data.relatedVideos.last().videoUrlType)
    }

    @Test
    fun videoMissingFromThePlaylistFails() = runBlocking {
        val result = VideoPlayerRepositoryImpl(null, Pages(emptyList()), Playlists(listOf(video(1, "101"))), Playback())
            .getAllVideoPlayerDataWithStreamUrl(9, 77, null, false)
        // Id 9 is not among the playlist's items, so the whole call fails with Unknown.
        assertEquals(Result.Failure<Any>(ErrorType.Unknown), result)
    }

    @Test
    fun singleVideoIsLoadedByItsDetailsWithThePageAsRelated() = runBlocking {
        val pages = Pages(listOf(video(5, "105"), video(6, "106")))
        // With no playlist id the main video comes from fetchDetails, and the page's videos,
        // including id 6, are offered as related videos.
        val result = VideoPlayerRepositoryImpl(null, pages, Playlists(emptyList()), Playback())
            .getAllVideoPlayerDataWithStreamUrl(5, null, null, false) as Result.Success
        assertEquals(5L, result.data.mainVideo.video.id)
        assertTrue(result.data.relatedVideos.any { it.video.id == 6L })
    }
}
