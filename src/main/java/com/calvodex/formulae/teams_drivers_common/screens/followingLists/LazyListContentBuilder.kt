/*
 * Fixed lazy-list builder that does not depend on any state. It adds one item drawn by the shared
 * itemDividerContent, then ten keyless items drawn by the shared itemContent.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.foundation.lazy.LazyListScope

object LazyListContentBuilder : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(
            key = null,
            contentType = null,
            content = FollowingListContent.itemDividerContent,
        )
        lazyColumn.items(
            count = 10,
            itemContent = FollowingListContent.itemContent,
        )
    }
}
