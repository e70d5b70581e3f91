/*
 * Fetches the navigation items once per setup call and publishes the sub-item keys of the item
 * keyed VIDEOS. A loading flag is true while the request runs. Only the latest request is kept,
 * and release ends it early.
 */
package viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.NavigationItem
import com.calvodex.domain.usecases.GetNavigationItemsUseCase
import com.calvodex.formulae.common.ui.base.BaseViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * The video list's featured playlists: the keys of the sub-items of the navigation's videos item
 * (playlist ids; the first one is shown as the playlist card).
 */
class VideoListViewModel(private val getNavigationItemsUseCase: GetNavigationItemsUseCase) : BaseViewModel() {

    private val tags = MutableLiveData<List<String>>()
    private val loading = MutableLiveData<Boolean>()
    private var request: Disposable? = null

    fun tagsLiveData(): LiveData<List<String>> = tags
    fun loadingLiveData(): LiveData<Boolean> = loading

    @Suppress("UNUSED_PARAMETER")
    fun setup(context: Context) {
        // A second setup cancels the first request, so an older answer cannot overwrite a newer
        // one.
        request?.dispose()
        loading.value = true
        request = getNavigationItemsUseCase.subscribe(onNavigationItemsFetched = Consumer { items: List<NavigationItem> ->
            loading.value = false
            // The key match ignores case, so "videos" also counts. With no such item the published
            // list is empty rather than absent.
            tags.value = items.firstOrNull { it.key.equals(VIDEOS_KEY, ignoreCase = true) }
                ?.subNavigationItems.orEmpty().map { it.key }
        }, onNavigationItemsFetchingError = Consumer {
            loading.value = false
            // A failed fetch still publishes an empty list, so observers get an answer either way.
            tags.value = emptyList()
        }).also { disposables.add(it) }
    }

    private companion object {
        const val VIDEOS_KEY = "VIDEOS"
    }

    /** Ends the running request. */
    fun release() {
        request?.dispose()
        request = null
    }
}
