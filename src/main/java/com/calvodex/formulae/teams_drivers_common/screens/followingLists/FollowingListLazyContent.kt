/*
 * Builds the lazy column for a following list. It adds an optional top section, then a sticky
 * title header, then one row per state entry. The top section is either the favourites carousel,
 * drawn by YourItemsHeaderItem, or a sticky header followed by each selected entry as
 * SelectedItemContent. Clicks from every section reach onToggle as FollowingListEvent values.
 * allowUnfollow becomes the isFollowed flag of the row emitters. flags is forwarded only to the
 * carousel header.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance

class FollowingListLazyContent(
    private val flags: Int,
    private val state: FollowingScreenState<*>,
    private val onToggle: (FollowingListEvent) -> Unit,
    private val showHeader: Boolean,
    private val allowUnfollow: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // True when any entry is a favourite or selected. With empty data it is false, so the
        // carousel branch cannot be chosen.
        val hasFavourites =
            state.data.any { it.data.isFavourite() || it.selected }
        
        // Above the full list goes either the favourites carousel or the selected entries.
        when {
            // The carousel is chosen only when showHeader is set, some entry is favourite or
            // selected, and carouselList has entries. For example, showHeader false with two
            // selected rows falls through to the next branch.
            showHeader && hasFavourites && state.carouselList.isNotEmpty() -> {
                lazyColumn.item(
                    key = null,
                    contentType = null,
                    content =
                        composableLambdaInstance(
                            915152172,
                            true,
                            YourItemsHeaderItem(
                                state = state,
                                onItemClick = onToggle,
                                flags = flags,
                            ),
                        ),
                )
            }
            
            // Checked only when the carousel was not chosen. If no entry is selected, no top
            // section is added at all.
            state.data.any { it.selected } -> {
                lazyColumn.stickyHeader(
                    key = null,
                    contentType = null,
                    content = FollowingListContent.stickyHeaderContent,
                )
                
                // Copies the selected entries in data order. Each one gets its own item below,
                // without a key.
                val selectedItems = ArrayList(
                    state.data.filter { it.selected },
                )
                
                // The callback and flag are copied into locals once and shared by every selected
                // row's content object.
                val stableOnToggle = onToggle
                val stableAllowUnfollow = allowUnfollow
                
                for (item in selectedItems) {
                    lazyColumn.item(
                        key = null,
                        contentType = null,
                        content =
                            composableLambdaInstance(
                                -135856797,
                                true,
                                SelectedItemContent(
                                    item = item,
                                    onToggle = stableOnToggle,
                                    isFollowed = stableAllowUnfollow,
                                ),
                            ),
                    )
                }
            }
        }
        
        // The title header is added in every case, after whichever top section was chosen.
        lazyColumn.stickyHeader(
            key = null,
            contentType = null,
            content =
                composableLambdaInstance(
                    -784018540,
                    true,
                    StickyHeaderItem(
                        state = state,
                    ),
                ),
        )
        
        // One item per data entry, keyed by entity id through ItemKeyProvider. Ids must be unique
        // across data, because lazy list keys may not repeat.
        lazyColumn.items(
            count = state.data.size,
            key = ItemKeyProvider(state),
            itemContent =
                composableLambdaInstance(
                    -1121731430,
                    true,
                    FollowingItemsContent(
                        state = state,
                        onToggle = onToggle,
                        isFollowed = allowUnfollow,
                    ),
                ),
        )
    }
}
