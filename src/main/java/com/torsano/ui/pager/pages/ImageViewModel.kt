/*
 * Backs an image page in the story pager. On creation it loads the page URI into a bitmap through
 * Picasso, publishes it in loadedImage, and then flips isImageLoaded. That flag also serves as the
 * pager visibility signal. The page timer is driven by four combined flows, and the lifecycle's
 * resume marks the page as read.
 */
package com.torsano.ui.pager.pages

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.torsano.datasource.StorytellerDataSource
import com.torsano.component.StoryComponent
import com.torsano.imageloading.BitmapLoader
import com.torsano.imageloading.IdentityFunction
import com.squareup.picasso.Picasso
import com.torsano.player.Player
import com.torsano.ui.pager.StoryViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class ImageViewModel(
    dataSource: StorytellerDataSource,
    storyViewModel: StoryViewModel,
    storyId: String,
    pageId: String,
    scope: StoryComponent,
    private val picasso: Picasso,
    storytellerPlayer: Player
) : BasePageViewModel(
    dataSource,
    storyViewModel,
    storyId,
    pageId,
    scope,
    storytellerPlayer
) {
    /**
     * The flag is false until the bitmap load finishes, so getPagerVisibility reports false until
     * then.
     */
    private val isImageLoaded = MutableStateFlow(false)
    internal val loadedImage = MutableStateFlow<Bitmap?>(null)

    override fun getPagerVisibility(): StateFlow<Boolean> {
        return isImageLoaded
    }

    companion object

    /**
     * combine emits nothing until each of the four source flows has a value. The result is true
     * only when the lambda's four conditions all hold.
     */
    private val timerIsRunning = combine(
        storyViewModel.resumedState,
        isFullyVisible,
        isImageLoaded,
        storyViewModel.shareInProgress
    ){ isPaused, isFullyVisible, isImageLoaded, isShareInProgress ->
        isFullyVisible && !isPaused && isImageLoaded && !isShareInProgress
    }

    init {
        with(viewModelScope) {
            launch {
                loadedImage.value = BitmapLoader.loadBitmap(picasso, page.uri, IdentityFunction.IDENTITY)
                // This is set after loadedImage, so the bitmap is published before visibility
                // turns true. It is set even if loadBitmap returned null.
                isImageLoaded.value = true
            }
        }

        // The timer flow is handed over while the load has only been launched, so it begins gated
        // off by isImageLoaded.
        runPageTimer(timerIsRunning)
    }

    interface ImageViewModelFactory {
        fun createImageViewModel(
            dataSource: StorytellerDataSource,
            storyViewModel: StoryViewModel,
            storyId: String,
            pageId: String,
            component: StoryComponent
        ): ImageViewModel
    }

    /**
     * This runs on ON_RESUME of whichever lifecycle this object is registered with, each time that
     * lifecycle resumes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onMarkPageAsRead() {
        dataSource.storiesDataModel.markPageAsRead(storyId, pageId)
    }
}
