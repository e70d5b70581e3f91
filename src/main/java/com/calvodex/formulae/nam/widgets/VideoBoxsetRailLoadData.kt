/*
 * Emits the boxset playlist for the state's playlist id as one value, requested with refresh off.
 */
package com.calvodex.formulae.nam.widgets

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.loadVideoBoxsetRailData(
    widget: VideoBoxsetRailWidget,
    data: VideoBoxsetRailWidget.BoxSetRailData,
) {
    emit(
        widget.useCase.invoke(data.params.playlistId, refresh = false)
    )
}
