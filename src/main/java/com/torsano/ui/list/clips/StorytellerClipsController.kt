/*
 * Builds the list state for one collection and turns open requests into results. The list state
 * combines the repository's feed, wrapped as results, with the limit in clipIndex. Opening goes
 * through the actions flow: a loading action is paired with the repository's selected clip, and
 * once the ids match, a succeeded action is emitted back into the same flow.
 */
package com.torsano.ui.list.clips

import com.torsano.analytics.ClipTracker
import com.torsano.clips.Clip
import com.torsano.clips.ClipFeed
import com.torsano.clips3.GetClipByIdUseCase
import com.torsano.clips3.GetClipFeedUseCase
import com.torsano.clips3.GetSelectedClipUseCase
import com.torsano.clips3.OpenClipByIdUseCase
import com.torsano.clips3.RefreshClipFeedUseCase
import com.torsano.clips3.SelectClipUseCase
import com.torsano.clips3.SetCollectionUseCase
import com.torsano.domain.entities.OpenedReason
import com.torsano.factory2.ListViewParams
import com.squareup.picasso.Picasso
import com.torsano.playback.MediaSourceProvider
import com.torsano.ui.list.delegate.ClipDelegateController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

internal class StorytellerClipsController(
    internal val videoPreloadService: MediaSourceProvider,
    private val clipDelegateController: ClipDelegateController,
    internal val clipPagerAnalyticsTracker: ClipTracker,
    internal val refreshClipFeedUseCase: RefreshClipFeedUseCase,
    internal val selectClipUseCase: SelectClipUseCase,
    val openClipByIdUseCase: OpenClipByIdUseCase,
    private val getClipByIdUseCase: GetClipByIdUseCase,
    internal val coroutineScope: CoroutineScope,
    private val collection: String,
    getClipFeedUseCase: GetClipFeedUseCase,
    internal val themeHolder: ListViewParams,
    setCollectionUseCase: SetCollectionUseCase,
    getSelectedClipUseCase: GetSelectedClipUseCase
) {

    /**
     * Resolved on first read through ImageLoaderProvider, so the global component is reached only
     * if the loader is used.
     */
    internal val imageLoader: Picasso by lazy(ImageLoaderProvider)

    private val clipFeedState: StateFlow<ClipFeed> = getClipFeedUseCase.clipsRepository.settings

    // Emits a loading result first, then every feed update
    private val clipFeedFlow: Flow<ClipResult<ClipFeed>> =
        CollectionMapFlow(clipFeedState).onStart<ClipResult<ClipFeed>> { emit(ClipResult.Empty) }

    /**
     * Starts at Int.MAX_VALUE and becomes the displayLimit of every list state. The clips view
     * sets it to its displayLimit.
     */
    internal val clipIndex = MutableStateFlow(Int.MAX_VALUE)
    private var _selectedClipId = MutableStateFlow<String?>(null)
    val selectedClipId = _selectedClipId

    /**
     * With no replay or buffer, an action emitted while nobody collects is lost. Succeeded actions
     * emitted from init come back into its own combine and fall to the else branch.
     */
    val mutableActions = MutableSharedFlow<ClipViewState>()
    val actions: SharedFlow<ClipViewState> = mutableActions

    private val initialListUiState = ClipFeedState.Placeholder(
        clips = Clip.createPlaceholders(),
        displayLimit = clipIndex.value
    )

    /**
     * Nothing runs until the first read; then stateIn collects eagerly in coroutineScope. combine
     * needs a value from each side: clipIndex has one at once and clipFeedFlow starts with Empty,
     * so the placeholder can give way to ClipFeedState.Empty before a feed arrives.
     */
    val listUiState: StateFlow<ClipFeedState> by lazy {
        combine(clipFeedFlow, clipIndex) { result, displayLimit ->
            mapListUiState(result, displayLimit)
        }.catch {
            // After Error the upstream has ended, so the state stays Error and later feeds or
            // limit changes are not seen.
            emit(ClipFeedState.Error(it))
        }.stateIn(coroutineScope, SharingStarted.Eagerly, initialListUiState)
    }

    /**
     * Initializers and init blocks run in declaration order, so actions already exists when
     * combine reads it.
     */
    init {
        setCollectionUseCase.clipsRepository.select(collection)
        val clipFlow: Flow<Clip> = getSelectedClipUseCase.clipsRepository.selected
        val filteredClipFlow = FilteredCollectionFlow(clipFlow)
        // combine reruns with the latest action each time a new selected clip arrives, which is
        // how an action waits. For example, ItemLoading for id b returns early while a is
        // selected; once b is selected, the same action yields ItemSucceeded. That result then
        // becomes the latest action, so later clip changes do not repeat it.
        combine(actions, filteredClipFlow) { action, clip ->
            when (action) {

                is ClipViewState.ClipLoadState.ClipLoading -> {
                    // make sure we are opening with the right clip id
                    if (action.clipId == null || action.clipId == clip.id) {
                        // Reached when clipId is null, which accepts whatever clip is selected, or
                        // when it equals the selected clip's id.
                        clipPagerAnalyticsTracker.openedReason = OpenedReason.STORY_TAP
                        clipDelegateController.bind(null)
                        mutableActions.emit(ClipViewState.ClipLoadState.ClipSucceeded(clip, collection))
                    }
                }

                is ClipViewState.ItemViewState.ItemLoading -> {
                    // wait until the tapped clip is the selected one
                    if (action.clipId != clip.id) return@combine
                    clipPagerAnalyticsTracker.openedReason = OpenedReason.STORY_TAP
                    mutableActions.emit(
                        ClipViewState.ItemViewState.ItemSucceeded(
                            clip = clip,
                            view = action.view,
                            collection = collection,
                            hash = action.hash
                        )
                    )
                }

                else -> Unit
            }

        }.launchIn(coroutineScope)
    }

    /**
     * The when has no else branch, so this compiles only while Empty and Success cover every
     * ClipResult.
     */
    private fun mapListUiState(
        result: ClipResult<ClipFeed>,
        displayLimit: Int
    ): ClipFeedState {
        return when (result) {
            ClipResult.Empty -> ClipFeedState.Empty
            is ClipResult.Success -> {
                val feed = result.data
                // an empty feed is shown as placeholder clips
                val displayFeed = if (feed.clips.isEmpty()) {
                    val clips = Clip.createPlaceholders()
                    ClipFeed(feed.feedTitle, feed.feedTitleImageUrl, clips)
                } else feed

                // displayLimit passes straight from clipIndex, for example Int.MAX_VALUE until the
                // view sets one.
                ClipFeedState.Success(clipFeed = displayFeed, displayLimit = displayLimit)
            }
        }
    }
}
