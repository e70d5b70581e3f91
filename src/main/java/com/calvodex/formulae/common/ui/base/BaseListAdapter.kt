package com.calvodex.formulae.common.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of the older list adapters: holds the rows; setting or updating them redraws the list. */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected val items = ArrayList<T>()

    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun updateItems(newItems: List<T>) = setItems(newItems)

    override fun getItemCount() = items.size
}

/** Base of the older row holders; the adapters call [bind] or [bindView] (one of them is overridden). */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(component: T) = bindView(component)

    open fun bindView(component: T) {}

    /** Rows inside a view pager get the pager's side padding; off gives the row none. */
    fun enableViewPagePadding(enabled: Boolean) {
        val padding = if (enabled) itemView.resources.getDimensionPixelSize(com.calvodex.formulae.R.dimen.spacing_2x) else 0
        itemView.setPaddingRelative(padding, itemView.paddingTop, padding, itemView.paddingBottom)
    }
}
