package com.torsano.ui.pager

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.analytics.StoryAnalytics
import com.torsano.datasource.StoriesDataModel
import com.torsano.datasource.StoryNavigator
import com.torsano.datasource.StoryData
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.download.DownloadService
import com.torsano.logging.LoggingService
import com.torsano.pagerflows.ExternalLinkOpenerInitializer
import com.torsano.pagerflows.PageContentFlow
import com.torsano.pagerflows.PageFlowCombiner
import com.torsano.pagerflows.PageInfoFlow
import com.torsano.pagerflows.PageStateCombiner
import com.torsano.pagerflows.ResumedPageCombiner
import com.torsano.pagerflows.ShareHandlerInitializer
import com.torsano.pagerflows.StoryAnalyticsInitializer
import com.torsano.pagerflows.StoryLoadTask
import com.squareup.picasso.Picasso
import com.torsano.prefetch.ImagePrefetchService
import com.torsano.prefetch.ImagePrefetchTarget
import com.torsano.component.StoryComponent
import com.torsano.injection.ShareHandler
import com.torsano.weblink.ExternalLinkOpener
import com.torsano.weblink.WebLinkManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Per-story model within a pager. The story is read once from the pager's cache store at
 * construction. Registering it as a lifecycle observer lets ON_RESUME end a share.
 */
internal class StoryViewModel(
  val dataSourceId: String,
  storyId: String,
  val storyPagerViewModel: StoryPagerViewModel,
  val storyPlaybackMode: StoryPlaybackMode,
  val scope: StoryComponent,
  val picasso: Picasso,
  val webLinkManager: WebLinkManager,
  val downloadService: DownloadService,
  val loggingService: LoggingService,
  val imagePrefetchService: ImagePrefetchService
) : ViewModel(), LifecycleObserver, ImagePrefetchTarget {
  /**
   * Created on first use, so tracking and share objects exist only if a story action or ad event
   * needs them.
   */
  val analytics: Lazy<StoryAnalytics> = lazy(StoryAnalyticsInitializer(this, 0))
  val shareLink: Lazy<ExternalLinkOpener> = lazy(ExternalLinkOpenerInitializer(this))
  val shareHandler: Lazy<ShareHandler> = lazy(ShareHandlerInitializer(this, 0))
  val cacheStore: StoriesDataModel = storyPagerViewModel.storiesDataModel
  val storyRepository: StoryNavigator = storyPagerViewModel.storyNavigator.value
  val resumedState = MutableStateFlow(false)
  /**
   * No replay and a single slot that drops the oldest value, so emitting never suspends and an
   * unread event is replaced by the newer one.
   */
  val eventsFlow = MutableSharedFlow<Any>(0, 1, BufferOverflow.DROP_OLDEST)
  /**
   * Reads the map under the cache store's lock. An unknown id yields StoryData.EMPTY, so later
   * tracking checks against Story.EMPTY.
   */
  val currentStory: StoryData = run {
    val stories = synchronized(cacheStore) { cacheStore.storiesDataByStoryId }
    stories[storyId] ?: StoryData.EMPTY
  }
  /**
   * Collection starts immediately in viewModelScope. The value stays false until both sources have
   * emitted.
   */
  val pageState = combine(PageContentFlow(currentStory.activePage), resumedState, PageStateCombiner(null))
    .stateIn(viewModelScope, SharingStarted.Eagerly, false)
  val pageFlow = combine(pageState, currentStory.activePage, PageFlowCombiner(null))
  val pageUpdates = PageInfoFlow(currentStory.activePage)
  val shareInProgress = MutableStateFlow(false)
  var shareJob: Job? = null
  val resumedFlow = combine(currentStory.activePage, resumedState, ResumedPageCombiner(this, null))
  val shareState = MutableStateFlow<Any?>(null)

  init {
    viewModelScope.launch(block = StoryLoadTask(this, null))
    // Reports ad pause and resume whenever the combined state or the active page changes
    val trackResumed = combine(shareInProgress, resumedState, TrackResumedCollector()).distinctUntilChanged()
    combine(trackResumed, currentStory.activePage, TrackResumedAdCollector(this)).launchIn(viewModelScope)
  }

  var isAd = currentStory.story.isAd

  override fun prefetchImages() {
    imagePrefetchService.prefetch(this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    // Coming back from the share target ends the share state, which feeds the ad pause and resume
    // tracking.
    shareInProgress.value = false
  }

  fun openSwipeUp() {
    val page = currentStory.activePage.value
    val analyticsInstance = analytics.value
    val story = currentStory.story
    // Tracking needs a real story and page. The link action below runs even when either is empty.
    if (story != Story.EMPTY && page != Page.EMPTY) {
      if (story.isAd) analyticsInstance.adTracker.trackAdActionClicked(story, story.title, story.adId ?: "", page.type, page.hasAction, page.swipeUpText, page.swipeUpUrl, analyticsInstance.trackingInfo.items.toList())
      else analyticsInstance.storyTracker.trackActionClicked(story, analyticsInstance.positionResolver.storyIndex(story), page, analyticsInstance.positionResolver.pageIndex(page), analyticsInstance.trackingInfo.items.toList(), analyticsInstance.trackingSource)
    }
    // Branches on enum position, so reordering the action types changes what runs. Any other
    // position does nothing.
    when (page.actionType.ordinal) {
      0 -> webLinkManager.openLink(page.swipeUpUrl, dataSourceId, false)
      1 -> webLinkManager.openDeepLink(page.swipeUpUrl)
      2 -> shareLink.value.open(page.swipeUpUrl)
      3 -> {
        val storeIntent = WebLinkManager.createStoreIntent(webLinkManager.context, page.playStoreId)
        webLinkManager.context.startActivity(storeIntent)
      }
    }
  }

  fun onShareClicked() {
    val page = currentStory.activePage.value
    val analyticsInstance = analytics.value
    val story = currentStory.story
    if (story != Story.EMPTY && page != Page.EMPTY) {
      analyticsInstance.storyTracker.trackShareClicked(story, analyticsInstance.positionResolver.storyIndex(story), page, analyticsInstance.positionResolver.pageIndex(page), analyticsInstance.trackingInfo.items.toList(), analyticsInstance.trackingSource)
    }
    // Set before sharing starts. It is cleared only on resume or after a failed download.
    shareInProgress.value = true
    // A null share method or an unlisted one shares nothing, and the flag stays true until the
    // next resume.
    when (page.shareMethod?.ordinal) {
      0 -> {
        val handler = shareHandler.value
        val sharedStory = currentStory.story
        handler.logger.info(
          "${ShareHandler::class.java.simpleName}: shareLink, contentUrl = ${page.swipeUpUrl}, storyId = ${page.storyId}, playbackMode = $storyPlaybackMode",
          "Storyteller"
        )
        val title = sharedStory.title
        val shareText = handler.shareTextBuilder.build(sharedStory.title, page.deepLink, page, false)
        val intent = Intent("android.intent.action.SEND")
        intent.type = "text/plain"
        intent.putExtra("android.intent.extra.SUBJECT", title)
        intent.putExtra("android.intent.extra.TEXT", shareText)
        handler.startShare(intent, sharedStory, page, storyPlaybackMode)
      }
      1 -> {
        // Cancels any earlier download so that only the latest tap goes on to share.
        shareJob?.cancel()
        shareJob = viewModelScope.launch {
          try {
            val downloadedContent = downloadService.download(page.id, page.uri)
            shareHandler.value.shareContent(currentStory.story, page, downloadedContent.contentUri, downloadedContent.mimeType, storyPlaybackMode)
          } catch (exception: RuntimeException) {
            loggingService.error("Failed to download content to share", "Storyteller", exception)
            shareInProgress.value = false
          }
        }
      }
    }
  }

  interface Factory {
    fun create(dataSourceId: String, storyId: String, storyPagerViewModel: StoryPagerViewModel, storyPlaybackMode: StoryPlaybackMode, scope: StoryComponent): StoryViewModel
  }

  companion object
}
