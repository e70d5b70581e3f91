/*
 * Returns a cold flow that, on each collection, emits the video result for the widget's playlist
 * id and maximum element count.
 */
package com.calvodex.formulae.nam.widgets

import kotlinx.coroutines.flow.flow

internal fun loadVideoCarrouselWidgetData(widget: PlaylistWidget, data: PlaylistWidget.PlaylistData) = flow {

    emit(widget.useCase.getVideosByPlaylist(data.params.playlistId, data.params.maxElements))
}
