/*
 * Builds the playlist widget. toViewModel wraps a CMS entity in a Loading state. loadData forwards
 * every value of the carousel loader's flow, which it calls with this widget and its state.
 * PlaylistData parses its title, playlist id and item count from the entity's properties once,
 * when it is constructed.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetProcessor
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam_domain.entity.VideoWidgetPlaylist
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class PlaylistWidget internal constructor(
    val useCase: GetVideoWidgetListUseCase,
) : NamWidgetProcessor() {

    override fun toViewModel(entity: NamWidgetEntity): NamWidget<*> =
        PlaylistData(coreData = entity, data = WidgetLoadState.Loading)

    override fun loadData(state: NamWidget<*>): Flow<Any?> {
        // Throws ClassCastException for any state that is not a PlaylistData.
        val s = state as PlaylistData
        return flow<Any?> {
            emitAll(loadVideoCarrouselWidgetData(this@PlaylistWidget, s))
        }
    }

    data class PlaylistData(
        override val coreData: NamWidgetEntity,
        override val data: WidgetLoadState<VideoWidgetPlaylist>,
    ) : NamWidget<VideoWidgetPlaylist>() {

        val params: Params

        init {
            val title = coreData.properties["title"] as String? ?: ""
            // Parses the text after the first colon, so "x:42" gives 42. With no colon the whole
            // string is parsed, and a missing, non-numeric or out-of-range value gives 0.
            val playlistId = ((coreData.properties["playlist"] as String?)?.substringAfter(":") ?: "").toLongOrNull() ?: 0L
            // A missing or non-numeric item count gives 0.
            val maxElements = ((coreData.properties["number_of_items"] as String?) ?: "")?.toIntOrNull() ?: 0
            params = Params(title = title, playlistId = playlistId, maxElements = maxElements)
        }

        override fun withState(state: WidgetLoadState<VideoWidgetPlaylist>): NamWidget<VideoWidgetPlaylist> =
            PlaylistData(coreData = coreData, data = state)

        data class Params(
            val title: String,
            val playlistId: Long,
            val maxElements: Int,
        )
    }
}
