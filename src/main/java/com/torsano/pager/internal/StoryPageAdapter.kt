/*
 * Supplies a story's pages to a ViewPager2 nested in a fragment and picks a page fragment by page
 * type. accept swaps in a new page list and dispatches a DiffUtil diff from PageDiffCallback. Item
 * ids are hash codes of page ids, so FragmentStateAdapter can keep or discard fragments across
 * updates. Each fragment receives the data source, story and page ids as arguments.
 */
package com.torsano.pager.internal

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torsano.domain.entities.pages.Page
import com.torsano.remote.dtos.PageType
import com.torsano.pagecontrols.ImageFragment
import com.torsano.pagecontrols.PollFragment
import com.torsano.pagecontrols.QuizFragment
import com.torsano.pagecontrols.VideoFragment

/**
 * Using childFragmentManager and the host fragment's lifecycle ties the page fragments to that
 * fragment rather than to the activity.
 */
internal class StoryPageAdapter(
    private val dataSourceId: String,
    private val storyId: String,
    private val playbackMode: String,
    fragment: Fragment,
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle), ListCallback<Page> {

    internal var pages: List<Page> = emptyList()

    override fun accept(value: List<Page>) {
        val oldValue = pages
        pages = value

        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(PageDiffCallback(oldValue, pages))
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemId(position: Int): Long = pages[position].id.hashCode().toLong()

    /**
     * Rebuilt from pages on each call; an id missing from the current list lets
     * FragmentStateAdapter remove that fragment.
     */
    override fun containsItem(itemId: Long) = pages.map { it.id.hashCode().toLong() }.contains(itemId)

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]

        // Types other than IMAGE, VIDEO, POLL and QUIZ get a plain Fragment with no arguments.
        return when (page.type) {
            PageType.IMAGE -> ImageFragment().apply {
                arguments = bundleOf(
                    "ARG_DATA_SOURCE_ID" to dataSourceId,
                    "ARG_STORY_ID" to this@StoryPageAdapter.storyId,
                    "ARG_PAGE_ID" to page.id,
                )
            }
            PageType.VIDEO -> VideoFragment().apply {
                arguments = bundleOf(
                    "ARG_DATA_SOURCE_ID" to dataSourceId,
                    "ARG_STORY_ID" to this@StoryPageAdapter.storyId,
                    "ARG_PAGE_ID" to page.id,
                )
            }
            PageType.POLL -> PollFragment().apply {
                arguments = bundleOf(
                    "ARG_DATA_SOURCE_ID" to dataSourceId,
                    "ARG_STORY_ID" to this@StoryPageAdapter.storyId,
                    "ARG_PAGE_ID" to page.id,
                )
            }
            // Only quiz pages also receive the playback mode.
            PageType.QUIZ -> QuizFragment().apply {
                arguments = bundleOf(
                    "ARG_DATA_SOURCE_ID" to dataSourceId,
                    "ARG_STORY_ID" to this@StoryPageAdapter.storyId,
                    "ARG_PAGE_ID" to page.id,
                    "ARG_PLAYBACK_MODE" to playbackMode,
                )
            }
            else -> Fragment()
        }

    }
}
