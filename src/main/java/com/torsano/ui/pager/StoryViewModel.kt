/*
 * Backs one story inside the story pager by finding the story's data in the shared cache and
 * deriving UI flows from its active page and a resumed flag. It turns action and share taps into
 * tracking calls plus link, store or share handling. A share in progress and the resumed flag are
 * merged to report ad pauses and resumes, and onResume clears the share flag.
 */
package com.torsano.ui.pager

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.analytics.PageEventTracker
import com.torsano.datasource.StoriesDataModel
import com.torsano.datasource.StoryNavigator
import com.torsano.datasource.StoryData
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.download.DownloadService
import com.torsano.logging.Logger
import com.torsano.core.LinkNavigator
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.home3.ShareTextBuilder
import com.torsano.pager.internal.ShareButtonCollector
import com.torsano.pager.internal.StoryImageLoader
import android.graphics.Bitmap
import com.squareup.picasso.Picasso
import com.torsano.playback.MediaCallback
import com.torsano.playback.StoryPlaybackCallbacks
import com.torsano.component.StoryComponent
import com.torsano.injection.ShareHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class StoryViewModel(
  val dataSourceId: String,
  storyId: String,
  val storyPagerViewModel: StoryPagerViewModel,
  val storyPlaybackMode: StoryPlaybackMode,
  val scope: StoryComponent,
  val picasso: Picasso,
  val webLinkManager: LinkNavigator,
  val downloadService: DownloadService,
  val loggingService: Logger,
  val imagePrefetchService: StoryPlaybackCallbacks
) : ViewModel(), LifecycleObserver, MediaCallback {
  /**
   * The tracker is fetched from the story component only on first use, at the first action or
   * share tap.
   */
  val analytics: Lazy<PageEventTracker> = lazy { scope.pageEventTracker() }
  /**
   * Lazy so that cacheStore, declared below, is assigned before the share text builder reads it;
   * the handler is built from the global app component on the first share.
   */
  val shareHandler: Lazy<ShareHandler> = lazy {
    val app = GlobalComponentProvider.getGlobalComponent() as AppComponent
    ShareHandler(app.context, loggingService, ShareTextBuilder(app.settingsRepositoryProvider.get(), cacheStore), dataSourceId)
  }
  val cacheStore: StoriesDataModel = storyPagerViewModel.storiesDataModel
  val storyRepository: StoryNavigator = storyPagerViewModel.storyNavigator.value
  val resumedState = MutableStateFlow(false)
  /**
   * No replay and one extra buffer slot with DROP_OLDEST, so tryEmit always succeeds and a slow
   * collector sees only the newest value.
   */
  val eventsFlow = MutableSharedFlow<Float>(0, 1, BufferOverflow.DROP_OLDEST)
  /**
   * Looks the story up by id in the shared cache; an unknown id yields StoryData.EMPTY. Only the
   * map reference is read under the cache lock, and the lookup runs outside it.
   */
  val currentStory: StoryData = run {
    val stories = synchronized(cacheStore) { cacheStore.storiesDataByStoryId }
    stories[storyId] ?: StoryData.EMPTY
  }
  /**
   * True only while the active page has an action and the model is not resumed; for example
   * hasAction true and resumed false gives true. It starts false and is collected eagerly.
   */
  val pageState = combine(currentStory.activePage.map { it.hasAction }, resumedState) { hasAction, resumed -> hasAction && !resumed }
    .stateIn(viewModelScope, SharingStarted.Eagerly, false)
  /**
   * Re-emits the active page's swipe-up text whenever pageState or the page changes; the pageState
   * value itself is ignored.
   */
  val pageFlow = combine(pageState, currentStory.activePage) { _, page -> page.swipeUpText }
  val pageUpdates = currentStory.activePage.map { currentStory.story.publishedAt }
  val shareInProgress = MutableStateFlow(false)
  var shareJob: Job? = null
  val resumedFlow = combine(currentStory.activePage, resumedState, ShareButtonCollector(this))
  val shareState = MutableStateFlow<Bitmap?>(null)

  init {
    viewModelScope.launch(block = StoryImageLoader(this))
    // Reports ad pause and resume whenever the combined state or the active page changes
    val trackResumed = combine(shareInProgress, resumedState, TrackResumedCollector()).distinctUntilChanged()
    // The combined flag is sharing OR resumed. With distinctUntilChanged, starting a share while
    // already resumed reports nothing, but a new page still re-reports the current flag.
    combine(trackResumed, currentStory.activePage, TrackResumedAdCollector(this)).launchIn(viewModelScope)
  }

  var isAd = currentStory.story.isAd

  fun prefetchImages() {
    imagePrefetchService.onStoryViewModelBound(currentStory.story, this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    // Clears the share flag on each lifecycle resume, which can flip the combined ad pause flag;
    // it runs only while this object observes a lifecycle.
    shareInProgress.value = false
  }

  fun onActionClicked() {
    val page = currentStory.activePage.value
    val analyticsInstance = analytics.value
    val story = currentStory.story
    // Tracking is skipped for an empty story or page, but the action below is still dispatched.
    if (story != Story.EMPTY && page != Page.EMPTY) {
      // Emits ACTION_BUTTON_TAPPED (the tracker's trackPageViewed).
      analyticsInstance.trackPageViewed(story, cacheStore.getPosition(story), page, cacheStore.getPageIndex(page), storyPagerViewModel.dataSource.categories, storyPlaybackMode)
    }
    // Dispatch goes by enum position, so reordering the action type enum changes behaviour;
    // positions other than 0 to 3 do nothing.
    when (page.actionType.ordinal) {
      0 -> webLinkManager.openLinkActivity(page.swipeUpUrl, dataSourceId, false)
      1 -> webLinkManager.openUrl(page.swipeUpUrl)
      2 -> scope.storyEventsProvider.get().recordSwipeUpToApp(page.swipeUpUrl)
      3 -> {
        val storeIntent = LinkNavigator.createStoreIntent(webLinkManager.context, page.playStoreId)
        webLinkManager.context.startActivity(storeIntent)
      }
    }
  }

  fun onShareClicked() {
    val page = currentStory.activePage.value
    val analyticsInstance = analytics.value
    val story = currentStory.story
    if (story != Story.EMPTY && page != Page.EMPTY) {
      // Emits SHARE_BUTTON_TAPPED (the tracker's trackPageStarted).
      analyticsInstance.trackPageStarted(story, cacheStore.getPosition(story), page, cacheStore.getPageIndex(page), storyPagerViewModel.dataSource.categories, storyPlaybackMode)
    }
    // Set before dispatch, it stays true until onResume or a failed download and feeds ad pause
    // tracking.
    shareInProgress.value = true
    // A null share method, or any position other than 0 or 1, matches no branch.
    when (page.shareMethod?.ordinal) {
      0 -> {
        val handler = shareHandler.value
        val sharedStory = currentStory.story
        handler.loggingService.info(
          "${ShareHandler::class.java.simpleName}: shareLink, contentUrl = ${page.swipeUpUrl}, storyId = ${page.storyId}, playbackMode = $storyPlaybackMode",
          "Storyteller"
        )
        val title = sharedStory.title
        val shareText = handler.getSharingTextUseCase.buildShareText(sharedStory.title, page.deepLink, page, false)
        val intent = Intent("android.intent.action.SEND")
        intent.type = "text/plain"
        intent.putExtra("android.intent.extra.SUBJECT", title)
        intent.putExtra("android.intent.extra.TEXT", shareText)
        handler.share(intent, sharedStory, page, storyPlaybackMode)
      }
      1 -> {
        // Cancels any earlier download so that only the latest tap shares.
        shareJob?.cancel()
        shareJob = viewModelScope.launch {
          try {
            val downloadedContent = downloadService.downloadFile(page.id, page.uri)
            shareHandler.value.shareMediaStream(currentStory.story, page, downloadedContent.contentUri, downloadedContent.mimeType, storyPlaybackMode)
          } catch (exception: CancellationException) {
            throw exception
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
