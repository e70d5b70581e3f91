/*
 * View model behind a clip's like button and like count, bound to the clip's collection. It
 * resolves a per-collection component lazily and reads the clips repository from it. isLiked and
 * likeCount are hot state flows over the repository's observed clip. Both start collecting during
 * construction and stay alive for viewModelScope. showLikeButton is fixed once in init.
 */
package com.torsano.pager.internal

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.torsano.clips.Clip
import com.torsano.core.BaseViewModel
import com.torsano.clips3.ClipsRepositoryHolder
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.store.observeClip
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

internal class ClipPlaybackViewModel(
    val clip: Clip,
    val collection: String
) : BaseViewModel() {

    /**
     * First resolved during construction, by the isLiked initializer below.
     */
    private val clipsRepositoryLazy by lazy { component.clipsRepository() }

    /**
     * Builds the view model for a clip and collection; provideFactory wraps an implementation for
     * ViewModelProvider.
     */
    interface Factory {
        fun create(clip: Clip, collection: String): ClipPlaybackViewModel
    }

    /** The scope of the clip's collection (its clips repository and clip analytics). */
    private val component by lazy {
        (GlobalComponentProvider.getGlobalComponent() as AppComponent).clipDataSourceManagerProvider.get().fetch(collection)
    }

    /**
     * A getter, so component.clipAnalytics() is called again on each read, on the same lazily
     * created component.
     */
    val clipAnalytics get() = component.clipAnalytics()

    /**
     * likeClipUseCase and unlikeClipUseCase each wrap the same repository instance in their own
     * holder.
     */
    val likeClipUseCase by lazy { ClipsRepositoryHolder(clipsRepositoryLazy) }

    val unlikeClipUseCase by lazy { ClipsRepositoryHolder(clipsRepositoryLazy) }

    /**
     * Written only in init, so the exposed showLikeButton never changes after construction.
     */
    private val canPlayMutable: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val showLikeButton = canPlayMutable.asStateFlow()

    /**
     * Property delegates are created in declaration order, so clipsRepositoryLazy and component
     * must stay declared above this initializer. If either moved below it, its delegate would
     * still be unset when this runs. Eagerly starts collecting at once, with false until the
     * repository emits.
     */
    val isLiked =
        clipsRepositoryLazy.observeClip(clip.id).clipState().stateIn(
            viewModelScope, SharingStarted.Eagerly, false
        )

    /**
     * Starts at 0 until the observed clip yields a mapped count.
     */
    val likeCount =
        clipsRepositoryLazy.observeClip(clip.id).mappedInt().stateIn(
            viewModelScope, SharingStarted.Eagerly, 0
        )

    init {
        getComponent().info(
            "${ClipPlaybackViewModel::class.java.simpleName}: reload, clipId = ${clip.id}",
            "Storyteller"
        )
        // The like button shows only for non-ad clips whose like count text is non-empty.
        canPlayMutable.value = !clip.isAd && clip.likeCountText.isNotEmpty()
    }

    companion object {
        /** The ViewModelProvider factory ClipFragment creates its like view model with. */
        fun provideFactory(factory: Factory, collection: String, clip: Clip): ViewModelProvider.Factory =
            ArticleViewModelFactory(factory, collection, clip)
    }
}
