/*
 * Picks what a Storyteller cell shows from its load state. It shows a placeholder while loading.
 * Once data exists it shows the item itself, with the caller's tag replacing the model's own. Any
 * other state shows nothing.
 */
package com.calvodex.formulae.nam.items.storyteller

import androidx.compose.runtime.Composable

import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.StorytellerWidget
import com.calvodex.formulae.storyteller.item.StorytellerItem
import com.calvodex.formulae.storyteller.model.StorytellerItemModel

@Composable
fun StorytellerCell(
    data: StorytellerWidget.StorytellerData,
    tag: String,
    index: Int = 0,
    onClick: () -> Unit = {},
) {
    val loadState = data.data
    if (loadState is WidgetLoadState.Loading) {
        StorytellerPlaceholder.Content()
    } else if (loadState is WidgetLoadState.Data<*>) {
        val value = (loadState as WidgetLoadState.Data<StorytellerItemModel>).value
        // copy keeps every other field of the loaded model and swaps in only the tag passed here.
        val newData = value.copy(tag = tag)
        StorytellerCellContent(newData, index, onClick)
    }
}

@Composable
private fun StorytellerCellContent(model: StorytellerItemModel, index: Int, onClick: () -> Unit) {
    // The onClick callback is handed to StorytellerItem as its onVisible callback.
    StorytellerItem(data = model, index = index, onVisible = onClick)
}
