/*
 * Builds a latest-news widget that starts in the Loading state and fetches its article playlist
 * when loaded. toViewModel wraps the CMS entity, and the caller passes that same LatestNewsData to
 * loadData. Its flow calls the use case with an id and limit parsed from the entity's properties,
 * and withState then swaps in the result.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetProcessor
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam_domain.entity.ArticleWidgetPlaylist
import com.calvodex.formulae.nam_domain.usecase.GetArticleWidgetListUseCase
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.flow.flow

internal class LatestNewsWidget(
    private val useCase: GetArticleWidgetListUseCase
) : NamWidgetProcessor() {

    override fun toViewModel(entity: NamWidgetEntity): NamWidget<*> {
        return LatestNewsData(entity, WidgetLoadState.Loading)
    }

    /**
     * Any widget not built by toViewModel fails the cast with ClassCastException. The flow is
     * cold, so it calls the use case anew on each collection.
     */
    override fun loadData(widget: NamWidget<*>) =
        (widget as LatestNewsData).let { data ->
            flow {
                emit(
                    useCase(
                        id = data.params.playlistId.toLongOrNull() ?: 0,
                        limit = data.params.maxElements.toIntOrNull() ?: 0
                    )
                )
            }
        }

    internal data class LatestNewsData(
        override val coreData: NamWidgetEntity,
        override val data: WidgetLoadState<ArticleWidgetPlaylist>
    ) : NamWidget<ArticleWidgetPlaylist>() {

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
