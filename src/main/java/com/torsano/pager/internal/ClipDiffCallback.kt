/*
 * Tells DiffUtil how two lists of rolling clips differ, matching items by their clip id.
 */
package com.torsano.pager.internal

import androidx.recyclerview.widget.DiffUtil

internal class ClipDiffCallback(
    private val old: List<RollingClip>,
    private val new: List<RollingClip>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Get item details
        val itemOld = old[oldItemPosition]
        val itemNew = new[newItemPosition]
        return itemOld.clip.id == itemNew.clip.id
    }

    /**
     * Contents are judged by clip id alone, so a matched pair never counts as changed and DiffUtil
     * emits no change updates for it.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Get item details
        val itemOld = old[oldItemPosition]
        val itemNew = new[newItemPosition]
        return itemOld.clip.id == itemNew.clip.id
    }

    override fun getNewListSize(): Int {
        return new.size

    }

    override fun getOldListSize(): Int {
        return old.size
    }
}
