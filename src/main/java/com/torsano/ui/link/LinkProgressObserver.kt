/*
 * Drives the link screen from page-state updates. A progress of zero or less starts a load: it
 * tints the bar with the current colors, shows the URL and loads it in the web view. Positive
 * progress updates the bar and reveals the toolbar, URL and bar. At 100 or more it animates the
 * swap from the progress bar to the web view and clears the container's touch listener.
 */
package com.torsano.ui.link

import android.view.View
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.torsano.core.setProgressTint
import com.torsano.navigation.PageState

internal class LinkProgressObserver(private val activity: LinkActivity) : Observer<PageState> {
    override fun onChanged(state: PageState) {
        if (state.progress > 0) {
            activity.binding.storytellerLinkProgressBar.let { progressBar ->
                progressBar.progress = state.progress
            }

            activity.binding.storytellerLinkToolbar.visibility = View.VISIBLE
            activity.binding.storytellerLinkUrl.visibility = View.VISIBLE
            activity.binding.storytellerLinkProgressBar.visibility = View.VISIBLE

            if (state.progress >= 100) {
                // Started before the visibility changes so that those changes are animated.
                TransitionManager.beginDelayedTransition(activity.binding.storytellerLinkContainer, null)

                // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift.
                activity.binding.storytellerLinkProgressBar.visibility = View.INVISIBLE

                activity.binding.storytellerLinkWebView.visibility = View.VISIBLE

                activity.binding.storytellerLinkContainer.setOnTouchListener(null)
            }
        } else {
            activity.binding.storytellerLinkProgressBar.let {
                it.setProgressTint(activity.getCurrentColors().progress)
            }

            activity.binding.storytellerLinkUrl.setText(state.url)

            activity.binding.storytellerLinkWebView.loadUrl(state.url)
        }
    }
}
