/*
 * Processes the video-carousel-with-hero widget. toViewModel wraps the CMS entity in
 * VideoCarrouselWithHeroData in the Loading state. loadData hands the widget to
 * loadVideoCarrouselWithHeroData. The data class parses the entity's properties into Params when
 * it is constructed, and those Params drive the playlist request.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetProcessor
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam_domain.entity.VideoWidgetPlaylist
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase

import com.pl.library.cms.nam.domain.entity.NamWidgetEntity

class VideoCarrouselWithHeroWidget(val playlistUseCase: GetVideoWidgetListUseCase) :
    NamWidgetProcessor() {
    override fun toViewModel(entity: NamWidgetEntity): NamWidget<*> {
        return VideoCarrouselWithHeroData(entity, WidgetLoadState.Loading)
    }

    /**
     * The cast throws ClassCastException if any other NamWidget type is passed.
     */
    override fun loadData(widget: NamWidget<*>) =
        loadVideoCarrouselWithHeroData(this, widget as VideoCarrouselWithHeroData)


    data class VideoCarrouselWithHeroData(
        override val coreData: NamWidgetEntity,
        override val data: WidgetLoadState<VideoWidgetPlaylist>
    ) : NamWidget<VideoWidgetPlaylist>() {

        val params: Params

        init {
            // A missing title becomes an empty string.
            val title = coreData.properties["title"] as String? ?: ""
            val playlistId =
                ((coreData.properties["playlist"] as String?)).let {
                    // This keeps the text after the first colon, or the whole string if there is
                    // no colon. For example, "video:123" gives "123", and "123" gives "123".
                    it?.substringAfter(":", it)
                }
            // A missing or non-numeric id becomes 0L.
            val playlistIdLong = if (playlistId == null) 0L else playlistId.toLongOrNull() ?: 0L
            val numElements = ((coreData.properties["number_of_items"] as String?))
            // A missing or non-numeric count becomes 0.
            val numElementsInt = if (numElements == null) 0 else numElements.toIntOrNull() ?: 0
            params = Params(title, playlistIdLong, numElementsInt)
        }

        fun getState(): WidgetLoadState<*> {
            return data
        }

        // copy runs init again, so params are parsed afresh from the same properties.
        override fun withState(state: WidgetLoadState<VideoWidgetPlaylist>): NamWidget<VideoWidgetPlaylist> {
            @Suppress("UNCHECKED_CAST")
            return this.copy(data = state as WidgetLoadState<VideoWidgetPlaylist>)
        }

        data class Params(
            val title: String,
            val playlistId: Long,
            val maxElements: Int,
        )
    }
}
