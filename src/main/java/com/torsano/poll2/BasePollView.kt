/*
 * Holds what every poll view shares: the host frame, view model, theme builder, coroutine scope
 * and page views, plus the voted and unvoted card elevations read once from dimension resources.
 * Subclasses must assign rootView before anything reads it.
 */
package com.torsano.poll2

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvodex.formulae.R
import com.torsano.factory2.ListViewBuilder
import com.torsano.ui.pager.pages.PollViewModel
import kotlinx.coroutines.CoroutineScope

internal abstract class BasePollView(
    internal val host: FrameLayout,
    internal val pollViewModel: PollViewModel,
    protected val themeHolder: ListViewBuilder,
    protected val viewCoroutineScope: CoroutineScope,
    val pollLayout: StoryPageViews,
) {

    /**
     * Starts from hasSelection at construction; PollUi overwrites it in its init block and again
     * after marking answers.
     */
    internal var hasVoted = pollViewModel.hasSelection.value

    protected val context: Context = host.context
    protected val inflater: LayoutInflater = LayoutInflater.from(host.context)
    protected val votedElevation =
        context.resources.getDimension(R.dimen.storyteller_poll_container_elevation_voted)
    internal val unvotedElevation =
        context.resources.getDimension(R.dimen.storyteller_poll_container_elevation_unvoted)

    /**
     * Lateinit, so reading it before a subclass assigns it throws; PollUi assigns it first thing
     * in init.
     */
    protected lateinit var rootView: ConstraintLayout

}
