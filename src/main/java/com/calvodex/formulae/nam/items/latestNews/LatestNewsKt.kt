/*
 * Renders the latest-news widget as a full-width column chosen by its load state. When data has
 * arrived, it shows a header row that jumps to the full list, the first article as a large card,
 * and each remaining article as a list item. While loading, it shows a placeholder, and any other
 * state leaves the column empty. The share and jump callbacks pass from LatestNews through
 * ArticleListContent down to the card, the header and the items.
 */
package com.calvodex.formulae.nam.items.latestNews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.article_common.component.ArticleItem
import com.calvodex.formulae.common.extensions.formatMonthLabel
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.news.components.ArticleCard
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.items.ViewAllRow
import com.calvodex.formulae.nam.widgets.LatestNewsWidget

/**
 * Both callbacks default to handlers that do nothing, so callers may omit them and taps then have
 * no effect.
 */
@Composable
internal fun LatestNews(
    latestNewsData: LatestNewsWidget.LatestNewsData,
    onShareCallBack: (String, String, String, Boolean) -> Unit = LatestNewsNoOpClickHandler,
    onJumpToCallBack: (String, Long) -> Unit = LatestNewsNoOpLongHandler,
) {
    ArticleListContent(
        data = latestNewsData,
        onShareCallBack = onShareCallBack,
        onJumpToCallBack = onJumpToCallBack
    )
}

@Composable
internal fun ArticleListContent(
    data: LatestNewsWidget.LatestNewsData,
    onJumpToCallBack: (String, Long) -> Unit,
    onShareCallBack: (String, String, String, Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Only Data and Loading draw anything, so in any other state even the header row is
        // absent.
        when (val articles = data.data) {
            is WidgetLoadState.Data -> {
                val allArticles = articles.value.items
                // With three articles, the first becomes the card and the other two become items.
                // An empty list gives no card and no items, but the header is still drawn.
                val topArticle = allArticles.firstOrNull()
                val topupArticles = allArticles.drop(1)

                // The title serves both as the header text and as the first argument of the jump
                // callback, paired with the widget id.
                val title = articles.value.title

                //Header row
                ViewAllRow(
                    title = title.ofText(),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp).padding(top = 16.dp),
                    false,
                    showArrow = true,
                    onClick = {
                        onJumpToCallBack(title, articles.value.id)
                    },)

                // The gated flag is true when any tag label equals content:registered. It drives
                // both the card's gated display and the fourth argument of the share callback.
                topArticle?.let { article ->
                        val isRegisteredArticle =
                            article.tags.any { it.label == "content:registered" }
                        // Tapping the card calls the share callback, not the jump callback, with
                        // the title, share URL, category and gated flag.
                        ArticleCard(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            imageUrl = article.imageUrl.orEmpty(),
                            articleTitle = article.title,
                            isVideo = article.isVideoArticle,
                            isGated = isRegisteredArticle,
                            type = article.label.orEmpty(),
                            date = article.relativeDate.formatMonthLabel(),
                            onClick = {
                                onShareCallBack(
                                    article.title,
                                    article.articleShareUrl,
                                    article.category,
                                    isRegisteredArticle
                                )
                            },
                        )
                        // The spacer sits inside the let, so it appears only when a top article
                        // exists.
                        Spacer(modifier = Modifier.height(16.dp))
                }

                // Items receive the share callback directly and do not get the jump callback.
                topupArticles.forEach { article ->
                    ArticleItem(
                        article = article,
                        onShareClicked = onShareCallBack,
                    )
                }
            }

            is WidgetLoadState.Loading -> {
                LatestNewsPlaceholder()
            }
            else -> {}
        }
    }
}
