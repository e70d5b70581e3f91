/*
 * Caches the first 2 MiB of story videos with ExoPlayer's CacheWriter and builds progressive media
 * sources that read through the playback cache. onUriPrepared and onStoryPrepared both call
 * startCaching, which skips recorded URIs, trims the oldest record past the limit, and launches a
 * writer in the coroutine scope. Writers are grouped per MediaCallback so registerCallback can
 * cancel them together. A story's initial page is cached under a PriorityTaskManager priority held
 * until its job ends, and its listener calls proceed once about 90% is cached.
 */
package com.torsano.playback

import android.net.Uri
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.pages.Page.Companion.containsVideo
import com.torsano.domain.entities.stories.Story
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.PriorityTaskManager
import com.torsano.logging.Logger
import com.torsano.stories.StoryRepository
import java.io.InterruptedIOException
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoPreloadServiceImpl(
    private val downloadMediaSource: CacheDataSource.Factory,
    private val playbackMediaSource: CacheDataSource.Factory,
    private val coroutineScope: CoroutineScope,
    private val loggingService: Logger,
    private val taskManager: PriorityTaskManager,
    private val statusRepo: StoryRepository
) : MediaSourceProvider {

    /**
     * Both the callback keys and the writer sets are weak, so entries can disappear once nothing
     * else holds them.
     */
    private val prefetchJobs = WeakHashMap<MediaCallback, MutableSet<CacheWriter>>()
    /**
     * List order stands for age: the first element is the oldest recorded URI. Ad and content URIs
     * are tracked and limited separately.
     */
    private val cachedUris = CopyOnWriteArrayList<Uri>()
    private val adCachedUris = CopyOnWriteArrayList<Uri>()

    companion object {
        private const val CACHE_LIMIT = 99
        private const val CONTENT_INITIAL_PAGE_PRIORITY = -1000
    }

    override fun onUriPrepared(videoUri: Uri, preFetcher: MediaCallback, isAd: Boolean) {
        startCaching(videoUri, preFetcher, isAd, false)
    }

    private fun startCaching(uri: Uri, registrar: MediaCallback, isAd: Boolean, isInitialPage: Boolean) {
        // Only the first 2 MiB of each video are cached
        val dataSpec = DataSpec.Builder().setUri(uri).setPosition(0L).setLength(2097152L).build()

        val cachedVideoUris = if (isAd) adCachedUris else cachedUris
        // A URI stays recorded whether its job finished, failed or was cancelled, so any later
        // request for it returns here.
        if (cachedVideoUris.contains(uri)) {
            loggingService.info(
                "cached${if (isAd) " ad" else ""} $uri, do nothing",
                tag = "VideoPreloadService"
            )
            return
        }

        // Eviction runs once size is above 99: with 100 entries, the oldest is removed and the new
        // add brings the list back to 100. Only the record is forgotten; no cached data is
        // deleted.
        if (cachedVideoUris.isNotEmpty() && cachedVideoUris.size > CACHE_LIMIT) {
            val oldestEntry = cachedVideoUris.removeFirst()
            loggingService.info(
                "cache limit reached! removing oldest entry $oldestEntry",
                tag = "VideoPreloadService"
            )
        }
        loggingService.info(
            "caching${if (isAd) " ad" else ""} video ${dataSpec.uri}",
            tag = "VideoPreloadService"
        )
        // The priority is added before the job launches and removed in the finally block, so a
        // launched job releases it however it ends.
        addPriority(isInitialPage)

        // Recording the URI before caching starts means a repeat call made while the download is
        // still running also returns early.
        cachedVideoUris.add(dataSpec.uri)


        // Initial pages write through downloadMediaSource, all others through playbackMediaSource,
        // the factory createSource also reads from.
        val caching = CacheWriter(
            (if (isInitialPage) {
                downloadMediaSource
            } else {
                playbackMediaSource
            }).createDataSource(),
            dataSpec, null, CachingListener(dataSpec.uri, isInitialPage, isAd)
        )
        val cachingJobs = prefetchJobs.getOrPut(registrar) {
            Collections.newSetFromMap(WeakHashMap())
        }
        cachingJobs.add(caching)
        // cache() blocks until the range is written, cancelled or failed, and runs inside the
        // launched coroutine.
        coroutineScope.launch {
            try {
                caching.cache()
            } catch (ex: InterruptedIOException) {
                loggingService.info(
                    "canceled caching ${if (isAd) " ad" else ""} video ${dataSpec.uri}",
                    tag = "VideoPreloadService"
                )
            } catch (ex: Exception) {
                // PriorityTooLowException is dropped without logging; every other failure is
                // logged as an error.
                when (ex) {
                    is PriorityTaskManager.PriorityTooLowException -> {
                    }
                    else ->
                        loggingService.error(
                            "cache job error $isInitialPage $ex",
                            tag = "VideoPreloadService",
                            error = ex
                        )
                }

            } finally {
                removePriority(isInitialPage)
            }
        }
    }

    private fun removePriority(isInitialPage: Boolean) {
        if (isInitialPage) taskManager.remove(CONTENT_INITIAL_PAGE_PRIORITY)
    }

    /**
     * Both priority helpers do nothing for pages that are not initial.
     */
    private fun addPriority(isInitialPage: Boolean) {
        if (isInitialPage) taskManager.add(CONTENT_INITIAL_PAGE_PRIORITY)
    }


    override fun onStoryPrepared(story: Story, preFetcher: MediaCallback) {
        // Only the first unread page is preloaded, and only when it contains video; otherwise the
        // method logs and returns.
        val initialPage = story.getFirstUnreadPage(statusRepo)?.takeIf { it.containsVideo() }
        if (initialPage == null) {
            loggingService.info(
                "Story: ${story.title} - initial page is not a video",
                tag = "Storyteller"
            )
            return
        }
        loggingService.info(
            "Story: ${story.title} - preloading initial page video ${initialPage.uri}",
            tag = "Storyteller"
        )
        startCaching(initialPage.uri, preFetcher, false, true)
    }

    override fun createSource(url: String): MediaSource {
        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        // The argument is the minimum retry count for failed loads, and the 1048576 below means a
        // check on whether to continue loading every 1 MiB.
        val loadErrorPolicy = DefaultLoadErrorHandlingPolicy(3)
        val extractorsFactory = DefaultExtractorsFactory()
        // A progressive source over the playback cache; DRM, when the item has it, is handled by
        // the factory's default DRM session manager provider.
        return ProgressiveMediaSource.Factory(playbackMediaSource, extractorsFactory)
            .setLoadErrorHandlingPolicy(loadErrorPolicy)
            .setContinueLoadingCheckIntervalBytes(1048576)
            .createMediaSource(mediaItem)
    }

    override fun registerCallback(preFetcher: MediaCallback) {
        // Drops the jobs tracked for this callback and cancels each. Later jobs start a new set.
        prefetchJobs.remove(preFetcher)?.forEach { caching -> caching.cancel() }
    }

    /**
     * Each writer gets its own listener, so nextCachingStarted is tracked per job.
     */
    private inner class CachingListener(
        private val videoUri: Uri, private val isInitialPage: Boolean, private val isAd: Boolean,
    ) : CacheWriter.ProgressListener {

        /**
         * Keeps proceed from being called more than once for a job.
         */
        private var nextCachingStarted = false

        override fun onProgress(
            requestedBytes: Long, cachedBytes: Long, newBytesCached: Long,
        ) {
            // When requestedBytes is at most cachedBytes, the whole requested range is in the
            // cache, which for the 2 MiB request means 2,097,152 bytes.
            if (requestedBytes <= cachedBytes) {
                loggingService.info(
                    "caching${if (isAd) " ad" else ""} video Done ${videoUri} ",
                    tag = "VideoPreloadService"
                )
            } else {

                // With the 2 MiB request, 1,887,437 of 2,097,152 bytes is the first progress at or
                // above 90%. From there the caching thread blocks until CONTENT_INITIAL_PAGE_PRIORITY is
                // the task manager's highest priority.
                if (isInitialPage && !nextCachingStarted && (cachedBytes * 1.0 / requestedBytes) >= 0.90) {

                    nextCachingStarted = true
                    taskManager.proceed(CONTENT_INITIAL_PAGE_PRIORITY)
                    loggingService.info(
                        "caching proceed next ${videoUri} ", tag = "VideoPreloadService"
                    )
                }
            }
        }
    }
}
