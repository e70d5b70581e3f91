/*
 * Item-content lambda for the lazy list's main items block. For each index it draws the matching
 * state entry as a FollowingItemRow, followed by a divider. Row toggles reach onToggle as RowClick
 * events through FollowStateChangeEmitter, with isFollowed passed along unchanged. When the
 * composer reports nothing changed and allows skipping, the whole group is skipped.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.common_resources.theme.dividerColor
import com.calvodex.formulae.common_resources.theme.AppColors

class FollowingItemsContent(
    private val state: FollowingScreenState<*>,
    private val onToggle: (FollowingListEvent) -> Unit,
    private val isFollowed: Boolean,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var composerParam = changed
        
        // Record whether the index changed since the last composition.
        if ((changed and 0x70) == 0) {
            // Only runs when the caller left the index bits unset. The composer then compares
            // index with its stored value: index 3 after 3 adds 0x10, and index 3 after 2 adds
            // 0x20.
            composerParam = composerParam or (if (composer.changed(index)) 0x20 else 0x10)
        }
        
        // Drawing happens unless the masked bits equal exactly 0x90 while the composer is
        // skipping. For example, incoming 0x80 plus an unchanged index (0x10) gives 0x90 and
        // skips.
        if ((composerParam and 0x2d1) != 0x90 || !composer.skipping) {
            // index must lie within state.data. The caller passes state.data.size as the item
            // count.
            val item = state.data[index]
            FollowingItemRow(
                item = item.data,
                isSelected = item.selected,
                onToggle =
                    FollowStateChangeEmitter(
                        item = item,
                        onToggle = onToggle,
                        isFollowed = isFollowed,
                    ),
                composer = composer,
                changed = 0x08,
            )
            // A divider is drawn after every row, including the last one.
            composableCall { Divider(color = AppColors.dividerColor) }(composer, 0)
            return
        }
        
        // Reached when the masked bits equal 0x90 and composer.skipping is true.
        composer.skipToGroupEnd()
    }
}
