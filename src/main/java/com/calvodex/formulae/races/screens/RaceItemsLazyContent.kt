/*
 * Draws one race row for each lazy-list index, using the entity at that index and the shared click
 * callback, and follows each row with a divider.
 */
package com.calvodex.formulae.races.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.races.screens.item.RaceItem
import com.calvodex.formulae.sports_domain.entity.RaceEntity

internal class RaceItemsLazyContent(
    private val changedFlags: Int,
    private val entities: List<RaceEntity>,
    private val onItemClick: (RaceEntity) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var flags = changed
        // A slot with no known state gets its flags from the composer: the scope gets 4 if it
        // changed and 2 if not, and the index gets 32 or 16 the same way.
        if (changed and 0xe == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        if (changed and 0x70 == 0) {
            flags = flags or if (composer.changed(index)) 32 else 16
        }
        // The row and divider are skipped only when the masked flags equal 0x92 and the composer
        // allows skipping.
        if ((flags and 0x2db) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The list is indexed directly, so the index must lie within entities.
            RaceItem(
                entities[index],
                onItemClick,
                composer,
                changedFlags and 0x70 or 0x8
            )
            Divider(
                null,
                AppColors.Surface,
                0f,
                0f,
                composer,
                0,
                13
            )
        }
    }
}
