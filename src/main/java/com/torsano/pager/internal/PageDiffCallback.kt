/*
 * DiffUtil callback that compares an old and a new page list by page id.
 */
package com.torsano.pager.internal

import androidx.recyclerview.widget.DiffUtil
import com.torsano.domain.entities.pages.Page

internal class PageDiffCallback(private val oldPages : List<Page>, private val newPages : List<Page>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldPages.size
    }

    override fun getNewListSize(): Int {
        return newPages.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldPages[oldItemPosition].id == newPages[newItemPosition].id
    }

    /**
     * Contents match whenever ids match, so a page that keeps its id but changes other fields is
     * reported as unchanged.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldPages[oldItemPosition].id == newPages[newItemPosition].id
    }
}
