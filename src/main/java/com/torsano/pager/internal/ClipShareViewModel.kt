/*
 * Holds the share state of one clip within a named collection. The collection's service is fetched
 * on first use, and three state flows derived from it start collecting in viewModelScope at
 * construction: the share count, its compact text and the collection's clips. A flag computed once
 * in init tells whether the share button shows.
 */
package com.torsano.pager.internal

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.torsano.clips.Clip
import com.torsano.clips.ClipFeed
import com.torsano.clips.ClipShare
import com.torsano.core.BaseViewModel
import com.torsano.core.formatCompact
import com.torsano.store.clipShare
import com.torsano.ui.list.clips.ClipDataSourceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

internal class ClipShareViewModel(
  private val collection: String,
  val clip: Clip,
  private val clipsControllerManager: ClipDataSourceManager
) : BaseViewModel() {

  companion object {
    /** The ViewModelProvider factory ClipFragment creates its share view model with. */
    fun provideFactory(factory: ClipShareViewModelFactory, collection: String, clip: Clip): ViewModelProvider.Factory =
      TabViewModelFactory(factory, collection, clip)
  }

  /**
   * Fetched on first access, which happens during construction through clipsHolder in shareCount's
   * initializer.
   */
  private val storyService by lazy {
    clipsControllerManager.fetch(collection)
  }

  private val clipsService = lazy { storyService.clipsRepository().settings }

  private val clipsHolder = lazy { storyService.clipsRepositoryHolder() }

  /**
   * Each ClipShare emitted for this clip id becomes its share count; the value is 0 until the
   * first emission.
   */
  val shareCount = ClipIndexFlow(clipsHolder.value.clipsRepository.clipShare(clip.id))
    .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

  /**
   * Same source mapped to shareCountText, starting from 0 formatted compactly.
   */
  val clipKeyState = ClipKeyFlow(clipsHolder.value.clipsRepository.clipShare(clip.id))
    .stateIn(viewModelScope, SharingStarted.Eagerly, 0.formatCompact())

  val clipsState = ClipListFlow(clipsService.value)
    .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

  /**
   * Built once on first access, with its collection set to this view model's collection before it
   * is handed out.
   */
  internal val collectionStore = lazy {
    storyService.clipSharingManager().apply {
      this.collection = this@ClipShareViewModel.collection
    }
  }

  val clipAnalytics get() = storyService.clipAnalytics()

  val shareClipUseCase get() = clipsHolder.value

  /** Shares the clip's link (with its position in the collection). */
  suspend fun share(clip: Clip) = ShareLinkCoroutine(this, clip).run()

  /**
   * Written only in init, and exposed read-only as showShareButton.
   */
  private val _isReloadingState = MutableStateFlow(false)
  val showShareButton = _isReloadingState.asStateFlow()

  interface ClipShareViewModelFactory {
    fun createViewModel(clip: Clip, collection: String): ClipShareViewModel
  }

  /**
   * Must stay below clipKeyState, because Kotlin runs property initializers and init blocks in
   * declaration order, so an earlier read would find it unassigned.
   */
  init {
    getComponent().info("${ClipShareViewModel::class.java.simpleName}: reload, clipId = ${clip.id}", "Storyteller")
    // Ads never show the button. For other clips it depends on clipKeyState's text at
    // construction, and later changes are not reflected.
    _isReloadingState.value = !clip.isAd && clipKeyState.value.isNotEmpty()
  }

  /**
   * Maps each upstream ClipShare to its shareCount, and every collect starts a fresh upstream
   * collection.
   */
  private class ClipIndexFlow(
    private val upstream: Flow<ClipShare>
  ) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
      upstream.collect(ClipIndexCollector(collector))
    }

    private class ClipIndexCollector(
      private val downstream: FlowCollector<Int>
    ) : FlowCollector<ClipShare> {
      override suspend fun emit(value: ClipShare) {
        downstream.emit(value.shareCount)
      }
    }
  }

  private class ClipKeyFlow(
    private val upstream: Flow<ClipShare>
  ) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
      upstream.collect(ClipKeyCollector(collector))
    }

    private class ClipKeyCollector(
      private val downstream: FlowCollector<String>
    ) : FlowCollector<ClipShare> {
      override suspend fun emit(value: ClipShare) {
        downstream.emit(value.shareCountText)
      }
    }
  }

  /**
   * Maps each ClipFeed from the settings state flow to its clip list, so clipsState starts empty
   * and then follows the feed.
   */
  private class ClipListFlow(
    private val upstream: StateFlow<ClipFeed>
  ) : Flow<List<Clip>> {
    override suspend fun collect(collector: FlowCollector<List<Clip>>) {
      upstream.collect(ClipListCollector(collector))
    }

    private class ClipListCollector(
      private val downstream: FlowCollector<List<Clip>>
    ) : FlowCollector<ClipFeed> {
      override suspend fun emit(value: ClipFeed) {
        downstream.emit(value.clips)
      }
    }
  }
}
