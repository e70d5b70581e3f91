/*
 * Feeds DiffUtil the adapter's current items as the old list and a given list as the new one.
 */
package com.torsano.home

import androidx.recyclerview.widget.DiffUtil
import com.torsano.home2.HomeElement

internal class HomeDiffCallback(val newItems: List<HomeElement>, val adapter: HomeListAdapter) :
    DiffUtil.Callback() {

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
      newItems[newItemPosition] == adapter.items[oldItemPosition]

  /**
   * Equal collection ids mark the same item; contents are then compared with equals.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
      newItems[newItemPosition].collectionId == adapter.items[oldItemPosition].collectionId

  override fun getNewListSize() = newItems.size

  override fun getOldListSize() = adapter.items.size
}
