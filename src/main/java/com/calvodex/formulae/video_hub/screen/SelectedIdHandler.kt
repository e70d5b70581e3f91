/*
 * Forwards a selection callback as a VideoBoxsetClick event with the id; the boolean is unused.
 */
package com.calvodex.formulae.video_hub.screen

class SelectedIdHandler(
    val onAction: (VideosEvent) -> Unit
) : (Long, Boolean) -> Unit {
    override fun invoke(selectedId: Long, isSelected: Boolean) {
        onAction(VideosEvent.VideoBoxsetClick(selectedId))
    }
}
