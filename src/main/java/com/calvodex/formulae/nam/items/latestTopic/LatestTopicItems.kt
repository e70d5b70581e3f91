/*
 * Draws one latest-topic card inside a lazy list. It is invoked once per index with the item
 * scope, looks up that topic, works out whether it is registered content, builds a size modifier,
 * and hands the article's fields plus a click action to ArticleCardItem. A remembered
 * MaxWidthTracker receives every size change of the card and is rebuilt whenever listState or
 * containerWidth change. containerWidth is the shared state that decides whether
 * WidthAnimatingModifier is offered.
 */
package com.calvodex.formulae.nam.items.latestTopic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.common.extensions.composeIf
import com.calvodex.formulae.common.extensions.formatMonthLabel
import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.ui.unit.IntSize
import com.calvodex.formulae.news.components.ArticleCardItem

class LatestTopicItems(
    val topics: List<ArticleEntity>,
    val listState: State<*>,
    val containerWidth: MutableState<Dp>,
    val onItemClick: Function4<Any?, Any?, Any?, Any?, Any?>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(
        `$this$items`: LazyItemScope,
        idx: Int,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        var `$dirty` = `$changed`
        // When the caller leaves the scope's bits unknown, composer.changed decides: 4 means
        // changed and 2 means same. The index gets the same treatment in the next slot, with 32
        // and 16.
        if (`$changed` and 0xe == 0) {
            `$dirty` = (if (`$composer`.changed(`$this$items`)) 4 else 2) or `$changed`
        }
        if (`$changed` and 0x70 == 0) {
            `$dirty` = `$dirty` or (if (`$composer`.changed(idx)) 32 else 16)
        }
        // Neither the scope nor the index changed: reuse the previous composition
        if (`$dirty` and 0x2db == 0x92 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        // idx must be a valid index into topics, otherwise this throws.
        val item = topics[idx]
        val isRegisteredContent =
            item.tags.any { it.label == "content:registered" }
        // While containerWidth still holds 0 dp, the condition passed to composeIf is false.
        val widthModifier = Modifier.composeIf(
            containerWidth.value != Dp(0.0f),
            WidthAnimatingModifier(containerWidth)
        )
        `$composer`.startReplaceableGroup(511388516)
        val invalid = `$composer`.changed(listState) or `$composer`.changed(containerWidth)
        var tracker = `$composer`.rememberedValue()
        if (invalid || tracker === Composer.Empty) {
            tracker = MaxWidthTracker(listState, containerWidth)
            `$composer`.updateRememberedValue(tracker)
        }
        `$composer`.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val modifier = widthModifier.onSizeChanged(tracker as (IntSize) -> Unit)
        // The title gets two line separators appended, and a null imageUrl or label becomes an
        // empty string.
        composableCall { ArticleCardItem(
            modifier,
            item.imageUrl ?: "",
            "${item.title}${System.lineSeparator()}${System.lineSeparator()}",
            item.isVideoArticle,
            isRegisteredContent,
            item.label ?: "",
            item.relativeDate.formatMonthLabel(),
            ContentClickAction(onItemClick, item, isRegisteredContent),
        ) }(
            `$composer`,
            0
        )
    }
}
