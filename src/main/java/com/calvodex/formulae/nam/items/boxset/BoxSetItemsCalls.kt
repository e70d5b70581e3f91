package com.calvodex.formulae.nam.items.boxset

import androidx.compose.runtime.Composable
import com.calvodex.formulae.nam.widgets.VideoBoxsetRailWidget.BoxSetRailData

/**
 * The box-set rail ([BoxSetItems]) as the video hub calls it: `BoxSetItems.Content(item, onItemClick)`;
 * the click gets the playlist id and the registered-only flag.
 */
object BoxSetItems {
    @Composable
    fun Content(item: BoxSetRailData, onItemClick: (Long, Boolean) -> Unit) =
        BoxSetItems(data = item, onClick = onItemClick)
}
