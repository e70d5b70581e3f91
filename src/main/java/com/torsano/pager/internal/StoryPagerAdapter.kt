/*
 * Feeds a ViewPager2 with one fragment per story: accept replaces the story list and dispatches
 * the DiffUtil changes, and each page builds a StoryFragment whose arguments carry the data
 * source, story id, playback mode ordinal and position.
 */
package com.torsano.pager.internal

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.stories.Story

internal class StoryPagerAdapter(
    private val dataSourceId: String,
    private val storyPlaybackMode: StoryPlaybackMode,
    fragmentActivity: FragmentActivity,
) : FragmentStateAdapter(fragmentActivity), ListCallback<Story> {
    internal var pages = emptyList<Story>()

    override fun accept(value: List<Story>) {
        val diffCallback = PagerStoryDiffCallback(pages, value)
        // Pages is swapped before dispatching because the adapter's callbacks read pages while the
        // updates are applied.
        pages = value
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = pages.size

    /**
     * Ids come from the hash of the story id, so containsItem must derive them the same way for
     * fragment state to match.
     */
    override fun getItemId(position: Int): Long {
        return pages[position].id.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return pages.map { it.id.hashCode().toLong() }.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        val story = pages[position]
        val pages = story.pages
        // A story with no pages gets a blank Fragment.
        return if (pages.isEmpty()) Fragment()
        else StoryFragment().apply {
            arguments = bundleOf(
                "ARG_DATA_SOURCE_ID" to dataSourceId,
                "ARG_STORY_ID" to story.id,
                "ARG_STORY_PLAYBACK_MODE" to storyPlaybackMode.ordinal,
                "ARG_ADAPTER_POSITION" to position,
            )
        }
    }
}
