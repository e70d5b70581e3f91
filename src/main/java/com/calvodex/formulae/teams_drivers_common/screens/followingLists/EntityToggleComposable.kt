/*
 * Composable lambda object that draws one FollowingItemRow for an entity, selection state and
 * toggle callback fixed at construction.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.runtime.Composer
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

class EntityToggleComposable(
    private val entity: FavouriteEntity,
    private val selected: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. The row gets the captured flags with the lowest
        // bit forced on, so flags 0x06 become 0x07.
        FollowingItemRow(
            item = entity,
            isSelected = selected,
            onToggle = onToggle,
            composer = composer,
            changed = flags or 0x01,
        )
    }
}
