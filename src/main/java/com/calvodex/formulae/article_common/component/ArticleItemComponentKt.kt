/*
 * Renders one article as a card, optionally preceded by a horizontal divider, with both inset by
 * the same horizontal spacing in dp. A null image URL or label is passed to the card as an empty
 * string. Tapping the card reports the article's title, share URL, category and gated flag through
 * onShareClicked.
 */
package com.calvodex.formulae.article_common.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.common.extensions.formatMonthLabel
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.news.components.ArticleCard

@Composable
fun ArticleItem(
    article:ArticleEntity,
    spacing:Float = 16f,
    hasDivider:Boolean = true,
    onShareClicked:(title:String, url:String, category:String, isGatedContent:Boolean)->Unit = { _, _, _, _ -> }
) {
    // The divider is drawn before the card, so in a list it separates this item from the one above
    // it and nothing is drawn after the last item.
    if (hasDivider)
        Divider(
            modifier = Modifier.padding(horizontal = spacing.dp),
            color = AppColors.Surface
        )

    // Articles tagged as registered content are gated
    val hasRegisteredTag = article.tags.any { it.label == "content:registered" }
    // The whole card is the click target, and the same hasRegisteredTag value drives both the
    // card's gated display and the flag sent to the callback, so the two always agree.
    ArticleCard(
        modifier = Modifier.padding(horizontal = spacing.dp),
        imageUrl = article.imageUrl ?: "",
        articleTitle = article.title,
        isVideo = article.isVideoArticle,
        isGated = hasRegisteredTag,
        type = article.label ?: "",
        date = article.relativeDate.formatMonthLabel(),
        onClick = {
            onShareClicked(
                article.title,
                article.articleShareUrl,
                article.category,
                hasRegisteredTag
            )
        }
    )

}
