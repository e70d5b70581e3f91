/*
 * Maps a list position to a key built from the widget at that position combined with that index.
 */
package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.nam.base.NamWidget

class ItemKeyFunction(
    items: List<NamWidget<*>>
) : (Int) -> Any {
    val items: List<NamWidget<*>> = items

    override fun invoke(index: Int): Any {
        val item = items[index]
        return item.id + index
    }
}
