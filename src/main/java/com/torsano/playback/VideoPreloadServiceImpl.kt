package com.torsano.playback

import android.net.Uri
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.exoplayer2.f0
import com.torsano.exoplayer2.source.t
import com.torsano.exoplayer2.upstream.cache.c
import com.torsano.exoplayer2.upstream.cache.i
import com.torsano.exoplayer2.upstream.m
import com.torsano.exoplayer2.upstream.s
import com.torsano.exoplayer2.upstream.x
import com.torsano.exoplayer2.util.g0
import com.torsano.exoplayer2.util.z
import com.torsano.logging.Logger
import com.torsano.stories.StatusRepository
import java.io.InterruptedIOException
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoPreloadServiceImpl(
    private val downloadMediaSource: c.b,
    private val playbackMediaSource: c.b,
    private val coroutineScope: CoroutineScope,
    private val loggingService: Logger,
    private val taskManager: z,
    private val statusRepo: StatusRepository
) : VideoPreloadService {

    /**
     * Weak keys let a collected callback drop its entry. Each job set is also weak, so a job kept
     * by nothing else can vanish from it.
     */
    private val prefetchJobs = WeakHashMap<MediaCallback, MutableSet<i>>()
    /**
     * Ads and content keep separate lists, so the same URI can be recorded in both. Insertion
     * order makes the first entry the oldest.
     */
    private val cachedUris = CopyOnWriteArrayList<Uri>()
    private val adCachedUris = CopyOnWriteArrayList<Uri>()

    companion object {
        // The check runs before each add, so a list holds at most 100 URIs. At 100 one is evicted,
        // then the new one is added. Eviction only forgets the URI, so it can be cached again.
        private const val CACHE_LIMIT = 99
        private const val CONTENT_INITIAL_PAGE_PRIORITY = -1000
    }

    override fun onUriPrepared(videoUri: Uri, preFetcher: MediaCallback, isAd: Boolean) {
        startCaching(videoUri, preFetcher, isAd, false)
    }

    private fun startCaching(uri: Uri, registrar: MediaCallback, isAd: Boolean, isInitialPage: Boolean) {
        val headers = Collections.emptyMap<String, String>()
        com.torsano.exoplayer2.util.a.f(uri, "The uri must be set.")
        // Only the first 2 MiB of each video are cached
        val dataSpec = m(uri, 0L, 1, null, headers, 0L, 2097152L, null, 0, null)

        val cachedVideoUris = if (isAd) adCachedUris else cachedUris
        // A repeat URI is ignored even if its earlier job failed, because it is recorded before
        // caching runs.
        if (cachedVideoUris.contains(uri)) {
            loggingService.info(
                "cached${if (isAd) " ad" else ""} $uri, do nothing",
                tag = "VideoPreloadService"
            )
            return
        }

        if (cachedVideoUris.isNotEmpty() && cachedVideoUris.size > CACHE_LIMIT) {
            val oldestEntry = cachedVideoUris.removeFirst()
            loggingService.info(
                "cache limit reached! removing oldest entry $oldestEntry",
                tag = "VideoPreloadService"
            )
        }
        loggingService.info(
            "caching${if (isAd) " ad" else ""} video ${dataSpec.a_4}",
            tag = "VideoPreloadService"
        )
        // The priority pushed here is removed in the finally of the launched job, pairing each add
        // with one removal after success, failure or cancellation.
        addPriority(isInitialPage)

        cachedVideoUris.add(dataSpec.a_4)


        val caching = i(
            (if (isInitialPage) {
                downloadMediaSource
            } else {
                playbackMediaSource
            }).a(),
            dataSpec, CachingListener(dataSpec.a_4, isInitialPage, isAd)
        )
        val cachingJobs = prefetchJobs.getOrPut(registrar) {
            Collections.newSetFromMap(WeakHashMap())
        }
        cachingJobs.add(caching)
        coroutineScope.launch {
            try {
                caching.a()
            } catch (ex: InterruptedIOException) {
                loggingService.info(
                    "canceled caching ${if (isAd) " ad" else ""} video ${dataSpec.a_4}",
                    tag = "VideoPreloadService"
                )
            } catch (ex: Exception) {
                // Exceptions of type x are dropped without logging. Others are logged as errors.
                when (ex) {
                    is x -> {
                    }
                    else ->
                        loggingService.error(
                            "cache job error $isInitialPage $ex",
                            tag = "VideoPreloadService",
                            th = ex
                        )
                }

            } finally {
                removePriority(isInitialPage)
            }
        }
    }

    private fun removePriority(isInitialPage: Boolean) {
        if (isInitialPage) taskManager.a(CONTENT_INITIAL_PAGE_PRIORITY)
    }

    private fun addPriority(isInitialPage: Boolean) {
        // This runs under the same lock that CachingListener waits on.
        if (isInitialPage) synchronized(taskManager.a) {
            taskManager.b.add(CONTENT_INITIAL_PAGE_PRIORITY)
            taskManager.c =
                Math.max(taskManager.c, CONTENT_INITIAL_PAGE_PRIORITY)
        }
    }


    override fun onStoryPrepared(story: Story, preFetcher: MediaCallback) {
        // Only the first unread page is preloaded, and only when it contains video.
        val initialPage = story.getFirstUnreadPage(statusRepo)?.takeIf { Page.containsVideo(it) }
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

    override fun createSource(url: String): t {
        val mediaItemBuilder = f0.a()
        mediaItemBuilder.b = Uri.parse(url)
        val mediaItem = mediaItemBuilder.a()
        val loadErrorPolicy = s(3)
        val extractorsFactory = com.torsano.exoplayer2.extractor.f()
        val extractorFactory = androidx.media3.exoplayer.c0(extractorsFactory, 16)
        val lock = Any()
        val localConfiguration = mediaItem.b!!
        val drmConfiguration = localConfiguration.c
        // DRM is only supported from API 18 on
        val drmSessionManager: com.torsano.exoplayer2.drm.g =
            if (drmConfiguration != null && g0.a_4 >= 18) {
                synchronized(lock) {
                    var manager: com.torsano.exoplayer2.drm.b? = null
                    if (!g0.a(drmConfiguration, null)) {
                        manager = com.torsano.exoplayer2.drm.c.a(drmConfiguration)
                    }
                    manager!!
                }
            } else {
                com.torsano.exoplayer2.drm.g.a_4
            }
        return t(mediaItem, playbackMediaSource, extractorFactory, drmSessionManager, loadErrorPolicy, 1048576)
    }

    override fun registerCallback(preFetcher: MediaCallback) {
        // Drops the jobs tracked for this callback and sets j on each. Later jobs start a new set.
        prefetchJobs.remove(preFetcher)?.forEach { caching -> caching.j = true }
    }

    private inner class CachingListener(
        private val videoUri: Uri, private val isInitialPage: Boolean, private val isAd: Boolean,
    ) : i.a {

        /**
         * Ensures the wait below happens at most once per listener.
         */
        private var nextCachingStarted = false

        override fun a(
            requestedBytes: Long, cachedBytes: Long,
        ) {
            if (requestedBytes <= cachedBytes) {
                loggingService.info(
                    "caching${if (isAd) " ad" else ""} video Done ${videoUri} ",
                    tag = "VideoPreloadService"
                )
            } else {

                // With the 2 MiB request, 1,887,437 of 2,097,152 bytes is the first progress at or
                // above 90%. From there the caching thread blocks until c equals
                // CONTENT_INITIAL_PAGE_PRIORITY.
                if (isInitialPage && !nextCachingStarted && (cachedBytes * 1.0 / requestedBytes) >= 0.90) {

                    nextCachingStarted = true
                    synchronized(taskManager.a) {
                        while (taskManager.c != CONTENT_INITIAL_PAGE_PRIORITY) {
                            (taskManager.a as java.lang.Object).wait()
                        }
                    }
                    loggingService.info(
                        "caching proceed next ${videoUri} ", tag = "VideoPreloadService"
                    )
                }
            }
        }
    }
}
