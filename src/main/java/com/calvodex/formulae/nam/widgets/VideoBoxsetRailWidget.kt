/*
 * Builds the video boxset rail widget. toViewModel wraps an entity in a Loading state. loadData
 * returns a flow that runs the boxset loader once for the state's playlist id. BoxSetRailData
 * derives its Params from the entity's properties at construction, so each copy made by withState
 * parses them again.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetProcessor
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam_domain.entity.BoxsetWidgetPlaylist
import com.calvodex.formulae.nam_domain.usecase.GetVideoBoxsetWidgetListUseCase
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VideoBoxsetRailWidget(
    val useCase: GetVideoBoxsetWidgetListUseCase,
) : NamWidgetProcessor() {

    override fun toViewModel(entity: NamWidgetEntity): NamWidget<*> =
        BoxSetRailData(entity, WidgetLoadState.Loading)

    override fun loadData(state: NamWidget<*>): Flow<Any?> {
        // Any other state type throws ClassCastException.
        val s = state as BoxSetRailData
        return flow<Any?> {
            loadVideoBoxsetRailData(this@VideoBoxsetRailWidget, s)
        }
    }

    data class BoxSetRailData(
        override val coreData: NamWidgetEntity,
        override val data: WidgetLoadState<BoxsetWidgetPlaylist>,
    ) : NamWidget<BoxsetWidgetPlaylist>() {

        /**
         * "x:42" gives id 42, and "42" also gives 42. A missing or non-numeric value gives 0, and
         * a missing title gives an empty string.
         */
        val params: Params = Params(
            title = coreData.properties["title"] as String? ?: "",
            playlistId = (coreData.properties["playlist"] as String?)?.substringAfter(":")?.toLongOrNull() ?: 0L,
        )

        override fun withState(state: WidgetLoadState<BoxsetWidgetPlaylist>): NamWidget<BoxsetWidgetPlaylist> =
            BoxSetRailData(coreData, state)

        data class Params(
            val title: String,
            val playlistId: Long,
        )
    }
}
