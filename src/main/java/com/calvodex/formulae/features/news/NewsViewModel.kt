/*
 * Loads navigation items when created and on request. From the sub-items of the "News" entry it
 * keeps the visible ones, sorts them by sortOrder, and sets hasNewsTab or hasVideosTab for the
 * "News" and "Videos" keys. Each successful load then notifies navigationItems, which carries no
 * data and only tells observers to re-read those flags. filterSignal is a separate one-shot event
 * fired by notifyFilterSignal.
 */
package com.calvodex.formulae.features.news

import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.NavigationItem
import com.calvodex.domain.usecases.GetNavigationItemsUseCase
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.SingleLiveEvent
import com.calvodex.formulae.common.ui.utils.notifyObservers

class NewsViewModel constructor(private val getNavigationItemsUseCase: GetNavigationItemsUseCase) : BaseViewModel() {

    /**
     * Only ever set to true, so a later load that lacks a tab leaves an earlier true in place.
     */
    var hasNewsTab: Boolean = false
    var hasVideosTab: Boolean = false

    val filterSignal = SingleLiveEvent<Unit>()
    var navigationItems = MutableLiveData<Unit>()
        private set

    /**
     * Changed by the fragment's filter handlers, not by this class.
     */
    var currentTab: NewsTab = NewsTab.NEWS

    init {
        loadNavigationItems()
    }

    private fun onNavigationItemsLoaded(navigationItems: List<NavigationItem>?) {
        // A null list or a missing "News" entry leaves the flags unchanged, but observers are
        // still notified.
        val newsSubCategories = navigationItems
            ?.firstOrNull { it.key == "News" }
            ?.subNavigationItems
            ?.filter { it.isVisible }
            ?.sortedBy { it.sortOrder }

        newsSubCategories?.forEach {
            when(it.key) {
                "News" -> {
                    hasNewsTab = true
                }
                "Videos" -> {
                    hasVideosTab = true
                }
            }
        }

        this.navigationItems.notifyObservers()
    }

    private fun onLoadError(throwable: Throwable) {
    }

    fun loadNavigationItems() {
        getNavigationItemsUseCase.subscribe(
            true,
            { onNavigationItemsLoaded(it) },
            { onLoadError(it) }
        )
    }

    fun notifyFilterSignal() {
        filterSignal.call()
    }

    /**
     * Ordinals match the pager page indices (NEWS is 0, MEDIA is 1), and tabName titles the
     * adapter pages.
     */
    enum class NewsTab(val tabName: String) {
        NEWS("news"),
        MEDIA("media")
    }
}
