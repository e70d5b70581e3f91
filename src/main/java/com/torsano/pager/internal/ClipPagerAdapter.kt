/*
 * Supplies a ViewPager2 with one ClipFragment per clip. setClips pads the clip list for looping,
 * wraps each clip in a RollingClip and passes the list to accept. accept diffs the new list
 * against the previous one and dispatches the changes. Page ids come from clip id hash codes, so
 * FragmentStateAdapter can keep or drop fragments across updates. One LoopingScrollListener is
 * created lazily, then added and removed as the adapter attaches to and detaches from its
 * RecyclerView.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torsano.clips.Clip
import com.torsano.ui.pager.ClipPagerActivity

internal class ClipPagerAdapter(
    private val collection: String,
    fragmentActivity: ClipPagerActivity,
) : FragmentStateAdapter(fragmentActivity), ListCallback<RollingClip> {

    /**
     * Both titles are read by createFragment, so they must be set before the first page is
     * created.
     */
    lateinit var feedTitle: String
    lateinit var feedTitleImageUrl: String

    internal var scrollBehavior: LoopingScrollListener? = null

    private var items: List<RollingClip> = emptyList()

    /** The pages as shown (loop copies included). */
    val clipItems: List<RollingClip> get() = items

    override fun accept(value: List<RollingClip>) {
        // items is swapped before dispatching, so the adapter already reports the new list when
        // DiffUtil's updates are applied.
        val oldItems = items

        items = value

        val diffResult = DiffUtil.calculateDiff(ClipDiffCallback(oldItems, value))
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].clip.id.hashCode().toLong()

    override fun containsItem(itemId: Long) = items.map { it.clip.id.hashCode().toLong() }.contains(itemId)

    override fun createFragment(position: Int): Fragment {
        val clip = items[position]

        return ClipFragment().apply {
            arguments = bundleOf(
                "ARG_COLLECTION" to collection,
                "ARG_CLIP_ID" to clip.clip.id,
                "ARG_FEED_TITLE" to feedTitle,
                "ARG_FEED_TITLE_URL" to feedTitleImageUrl,
            )
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(getScrollBehavior(recyclerView))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(getScrollBehavior(recyclerView))
    }

    /**
     * Returns the same listener on every call, so the remove in onDetachedFromRecyclerView matches
     * the one added on attach.
     */
    fun getScrollBehavior(view: RecyclerView): LoopingScrollListener {
        if (scrollBehavior == null) {
            val layoutManager = view.layoutManager as LinearLayoutManager
            scrollBehavior = LoopingScrollListener(layoutManager)
        }
        return scrollBehavior!!
    }

    fun setClips(clipList: List<Clip>) {

        // With more than one clip, the last clip is prepended and the first appended so the pager can loop
        val items = if (clipList.size > 1) {
            val mutableList = clipList.toMutableList()
            mutableList.add(0, clipList.last())
            mutableList.add(clipList.first())
            // For [A, B, C] this gives [C, A, B, C, A], and the flag is true only at 0 and 4, the
            // two copies.
            val realClipIndices = setOf(0, mutableList.lastIndex)
            mutableList.mapIndexed { index, clip ->
                RollingClip(clip, index, realClipIndices.contains(index))
            }
        } else {
            clipList.mapIndexed { index, clip ->
                RollingClip(clip, index, false)
            }
        }

        accept(items)
    }
}
