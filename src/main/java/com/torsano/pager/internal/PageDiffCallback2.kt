package com.torsano.pager.internal

import androidx.recyclerview.widget.DiffUtil
import com.torsano.domain.entities.pages.Page

internal class PageDiffCallback2(private val oldPages : List<Page>, private val newPages : List<Page>) : DiffUtil.Callback() {
    override fun d(): Int {
        return oldPages.size
    }

    override fun c(): Int {
        return newPages.size
    }

    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldPages[oldItemPosition].id == newPages[newItemPosition].id
    }

    /**
     * Both checks compare only id, so pages with the same id count as unchanged even if other
     * fields differ.
     */
    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldPages[oldItemPosition].id == newPages[newItemPosition].id
    }
}
