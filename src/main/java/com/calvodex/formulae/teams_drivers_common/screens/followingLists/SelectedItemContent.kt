/*
 * Lazy item content for one selected entry in the list's top section. It draws the entry as a
 * FollowingItemRow and then a divider. Toggles become RowClick events through FollowToggleEmitter,
 * carrying the isFollowed value given at construction. Unlike FollowingItemsContent, it takes no
 * index, because each instance is bound to one entry when built.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.common_resources.theme.dividerColor
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity

class SelectedItemContent(
    private val item: TeamDriverSelectionEntity<out FavouriteEntity>,
    private val onToggle: (FollowingListEvent) -> Unit,
    private val isFollowed: Boolean,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing to redraw when the inputs are unchanged.
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Skipping needs the masked bits to equal 0x10 and the composer to allow it. For
            // example, changed 0x12 masks to 0x10 and skips, while 0x11 masks to 0x11 and redraws.
            composer.skipToGroupEnd()
        } else {
            // The row receives a fixed changed value of 0x08, not one derived from the incoming
            // changed value.
            FollowingItemRow(
                item = item.data,
                isSelected = item.selected,
                onToggle =
                    FollowToggleEmitter(
                        item = item,
                        onToggle = onToggle,
                        isFollowed = isFollowed,
                    ),
                composer = composer,
                changed = 0x08,
            )
            // A divider follows each selected row, including the last one before the title header.
            composableCall { Divider(color = AppColors.dividerColor) }(composer, 0)
        }
    }
}
