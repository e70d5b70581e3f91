package com.torsano.ui.pager.pages

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.squareup.picasso.Picasso
import com.torsano.component.StoryComponent
import com.torsano.datasource.PollData
import com.torsano.datasource.StorytellerDataSource
import com.torsano.imageloading.BitmapLoader.loadBitmap
import com.torsano.imageloading.IdentityFunction
import com.torsano.pagecontrols.LoadAnswersImagesCoroutine
import com.torsano.playback.MediaSourceProvider
import com.torsano.player.Player
import com.torsano.poll.Poll
import com.torsano.poll.PollAnswer
import com.torsano.ui.pager.StoryViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Model of one poll page: the poll of the page, its background (image, or video played by the
 * fragment), the answer images, the vote of this user and the vote percentages. The page runs on
 * a timer like an image page and moves on when it ends.
 */
internal class PollViewModel(
    dataSource: StorytellerDataSource,
    storyViewModel: StoryViewModel,
    storyId: String,
    pageId: String,
    scope: StoryComponent,
    internal val picasso: Picasso,
    storytellerPlayer: Player,
    private val mediaSourceProvider: MediaSourceProvider,
) : BasePageViewModel(dataSource, storyViewModel, storyId, pageId, scope, storytellerPlayer) {

    val poll: Poll = page.engagementData.poll
    val options: List<PollAnswer> = poll.answers

    /** Answer images in option order, for image polls. */
    internal val optionPairs: List<Pair<PollAnswer, Uri>> = options.map { it to it.imageUri }
    internal val optionImages = MutableStateFlow<List<Bitmap?>?>(null)

    /** The vote stored for this page (null until the user votes). */
    private val pollData: PollData =
        synchronized(storyDataStore) { storyDataStore.pollVotesByPageId }[pageId] ?: PollData.EMPTY
    val selectedOptionId: StateFlow<String?> = pollData.answerId

    /** Set when the vote was cast here, so it is not yet in the poll's vote counts. */
    private var votedHere = false

    val selectedIndex: StateFlow<Int?> = selectedOptionId
        .map { id -> options.indexOfFirst { it.id == id }.takeIf { it >= 0 } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val hasSelection: StateFlow<Boolean> = selectedOptionId
        .map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, selectedOptionId.value != null)

    val backgroundBitmap = MutableStateFlow<Bitmap?>(null)

    /** The background video of the poll, when it has one. */
    val pollImageUrl: StateFlow<String?> =
        MutableStateFlow(if (poll.hasBackgroundVideo()) poll.backgroundVideoUri.toString() else null)

    private val isLoaded: StateFlow<Boolean> =
        combine(backgroundBitmap, optionImages) { bitmap, images ->
            (bitmap != null || poll.hasBackgroundVideo()) && images != null
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override fun getPagerVisibility(): StateFlow<Boolean> = isLoaded

    val fullyLoadedAndVisible: StateFlow<Boolean> =
        combine(isLoaded, isFullyVisible) { loaded, visible -> loaded && visible }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        viewModelScope.launch {
            if (poll.backgroundUri != Uri.EMPTY) {
                backgroundBitmap.value = loadBitmap(picasso, poll.backgroundUri, IdentityFunction.IDENTITY)
            }
        }
        viewModelScope.launch { LoadAnswersImagesCoroutine(this@PollViewModel)(this) }

        runPageTimer(
            combine(
                fullyLoadedAndVisible,
                storyViewModel.resumedState,
                storyViewModel.shareInProgress
            ) { visible, paused, sharing -> visible && !paused && !sharing }
        )
    }

    /** Share of the votes per option, in whole percent, counting a vote cast here for [selectedId]. */
    internal fun computePercentages(selectedId: String?): List<Int> {
        val counts = options.map { it.voteCount + if (votedHere && it.id == selectedId) 1 else 0 }
        val total = counts.sum()
        return counts.map { if (total == 0) 0 else (it * 100f / total).roundToInt() }
    }

    /**
     * Records the vote of this user: stores it as the page's answer, saves and tracks it. A poll
     * takes one vote; later calls do nothing.
     */
    fun vote(answerId: String) {
        if (selectedOptionId.value != null) return
        votedHere = true
        storyDataStore.votePoll(story, page, answerId, dataSource)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onMarkPageAsRead() {
        dataSource.storiesDataModel.markPageAsRead(storyId, pageId)
    }

    interface PollViewModelFactory {
        fun createPollViewModel(
            dataSource: StorytellerDataSource,
            storyViewModel: StoryViewModel,
            storyId: String,
            pageId: String,
            component: StoryComponent
        ): PollViewModel
    }

    /** The creator as the fragment reads it from the root component. */
    interface Factory : PollViewModelFactory

    companion object
}
