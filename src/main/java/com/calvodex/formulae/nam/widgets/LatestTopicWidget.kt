/*
 * Builds a latest-topic widget in the Loading state whose loadData returns a flow that calls the
 * article-list use case once per collection. The id and limit come from the entity's playlist and
 * number_of_items properties, parsed to numbers with 0 as the fallback, and withState copies the
 * widget with a new load state.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetProcessor
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam_domain.entity.ArticleWidgetPlaylist
import com.calvodex.formulae.nam_domain.usecase.GetArticleWidgetListUseCase
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.flow.flow

internal class LatestTopicWidget(
    private val useCase: GetArticleWidgetListUseCase
): NamWidgetProcessor(){
    override fun toViewModel(entity: com.pl.library.cms.nam.domain.entity.NamWidgetEntity): NamWidget<*> {
        return LatestTopicData(entity, WidgetLoadState.Loading)
    }

    override fun loadData(widget: NamWidget<*>) =
        (widget as LatestTopicData).let { data ->
            flow {
                emit(
                    useCase(
                        id = data.params.playlistId.toLongOrNull() ?: 0,
                        limit = data.params.maxElements.toIntOrNull() ?: 0
                    )
                )
            }
        }

    internal data class LatestTopicData(
        override val coreData: NamWidgetEntity,
        override val data: WidgetLoadState<ArticleWidgetPlaylist>
    ) : NamWidget<ArticleWidgetPlaylist>() {

        /**
         * Params is computed in the class body from coreData, so each copy made by withState
         * recomputes it from the same entity; missing keys give "" for title and "0" for the rest.
         */
        val params = Params(
            title = coreData.properties["title"] ?: "",
            // Keeps the part after ':' of the playlist value, or the whole value when there is none.
            playlistId = coreData.properties["playlist"]?.substringAfter(":") ?: "0",
            maxElements = coreData.properties["number_of_items"] ?: "0"
        )

        override fun withState(state: WidgetLoadState<ArticleWidgetPlaylist>): NamWidget<ArticleWidgetPlaylist> {
            return copy(data = state)
        }

        data class Params(
            val title: String,
            val playlistId: String,
            val maxElements: String
        )
    }
}
