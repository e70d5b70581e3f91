/*
 * Lazy-list content block that adds index placeholder items, each drawn by
 * StorytellerLambdas.placeholderItems; with index zero it adds none.
 */
package com.calvodex.formulae.nam.items.storyteller

import androidx.compose.foundation.lazy.LazyListScope

internal class StorytellerRowItemContent(private val index: Int) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            val content = StorytellerLambdas.placeholderItems
            items(count = index, itemContent = content)
        }
    }
}
