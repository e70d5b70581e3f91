/*
 * Fills a LazyRow scope with size items, each drawn by the shared
 * LatestTopicComposables.itemContent, so a size of zero adds nothing.
 */
package com.calvodex.formulae.nam.items.latestTopic

import androidx.compose.foundation.lazy.LazyListScope

class LatestTopicRowScope(
    val size: Int
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(`$this$LazyRow`: LazyListScope) {
        `$this$LazyRow`.items(
            count = size,
            itemContent = LatestTopicComposables.itemContent
        )
    }
}
