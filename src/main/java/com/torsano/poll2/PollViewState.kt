/*
 * Bundles the host frame, view model, theme builder, lifecycle coroutine scope and session vote
 * tracker, plus a LayoutInflater from the host's context, into one value.
 */
package com.torsano.poll2

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.torsano.factory2.ListViewBuilder
import com.torsano.stories.StoryEventListener
import com.torsano.ui.pager.pages.PollViewModel

internal class PollViewState(
    val host: FrameLayout,
    val pollViewModel: PollViewModel,
    internal val themeHolder: ListViewBuilder,
    internal val viewCoroutineScope: LifecycleCoroutineScope,
    val inMemoryVoteService: StoryEventListener
) {
    val inflater = LayoutInflater.from(host.context)
}
