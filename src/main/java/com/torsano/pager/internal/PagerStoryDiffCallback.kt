/*
 * DiffUtil callback for story lists that decides both identity and contents by story id, so a
 * story keeping its id is reported as unchanged.
 */
package com.torsano.pager.internal

import androidx.recyclerview.widget.DiffUtil
import com.torsano.domain.entities.stories.Story

class PagerStoryDiffCallback(private val oldList: List<Story>, private val newList: List<Story>) :
  DiffUtil.Callback() {
  override fun getOldListSize() = oldList.size
  override fun getNewListSize() = newList.size
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
    oldList[oldItemPosition].id == newList[newItemPosition].id
  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
    oldList[oldItemPosition].id == newList[newItemPosition].id
}
