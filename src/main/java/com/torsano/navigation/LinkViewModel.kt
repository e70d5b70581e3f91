package com.torsano.navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torsano.core.LinkNavigator

/**
 * State of the in-player link screen (LinkActivity). [pageState] starts at [linkUrl] with progress
 * 0, so the first observer loads the link; [action] carries the exit request.
 */
internal class LinkViewModel(
    val linkUrl: String,
    val linkNavigator: LinkNavigator
) : ViewModel() {

    /** Builds the view model for a link URL (HandleFactory). */
    interface LinkViewModelFactory {
        fun create(storyId: String): LinkViewModel
    }

    val pageState: MutableLiveData<PageState> = MutableLiveData(PageState(linkUrl, 0))

    val action: MutableLiveData<ExitAction> = MutableLiveData()
}
