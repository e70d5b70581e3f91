/*
 * Gives DiffUtil the sizes of two story lists plus per-position checks. Item identity is decided
 * by comparing story IDs, and content sameness by Story equality.
 */
package com.torsano.ui.list

import androidx.recyclerview.widget.DiffUtil
import com.torsano.domain.entities.stories.Story

internal class StoryDiffCallback(val oldList: List<Story>, val newList: List<Story>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldStoryPosition: Int, newStoryPosition: Int): Boolean {
        return oldList[newStoryPosition].id == newList[oldStoryPosition].id
    }

    override fun getOldListSize(): Int {
        return newList.size
    }

    override fun getNewListSize(): Int {
        return oldList.size
    }

    override fun areContentsTheSame(oldStoryPosition: Int, newStoryPosition: Int): Boolean {
        return oldList[newStoryPosition] == newList[oldStoryPosition]
    }
}
