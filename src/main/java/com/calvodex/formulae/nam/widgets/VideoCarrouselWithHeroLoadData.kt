/*
 * Returns a cold flow that, on each collection, emits the video result for the hero carousel's
 * playlist id and maximum element count, using the widget's playlistUseCase.
 */
package com.calvodex.formulae.nam.widgets

import kotlinx.coroutines.flow.flow

internal fun loadVideoCarrouselWithHeroData(widget: VideoCarrouselWithHeroWidget, data: VideoCarrouselWithHeroWidget.VideoCarrouselWithHeroData) = flow {

    emit(widget.playlistUseCase.getVideosByPlaylist(data.params.playlistId, data.params.maxElements))
}
