package com.calvodex.formulae.features.eventdetails.eventlist

import androidx.recyclerview.widget.RecyclerView
import decorations.StickyTimeDecoration

/** The sticky time header follows the list's scrolling (it redraws over the list on every scroll). */
fun RecyclerView.addOnScrollListener(header: StickyTimeDecoration) = addItemDecoration(header)
