/*
 * Sticky header content that titles the full list. It picks the drivers or teams string by the
 * kind of the first entry in state.data.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.runtime.read
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.calvodex.formulae.R
import com.calvodex.formulae.teams_drivers_common.components.TitleText
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

class StickyHeaderItem(
    private val state: FollowingScreenState<*>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        lazyItem: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing to redraw when the inputs are unchanged.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Only the first entry is inspected: a Driver picks the drivers title and a Team the teams
        // title. first() throws NoSuchElementException when data is empty.
        val headerResource =
            when (state.data.first().data) {
                is FavouriteEntity.Driver -> R.string.all_driver_text
                is FavouriteEntity.Team -> R.string.all_teams_text
            }
        // The chosen resource is resolved to a string and shown as the title, with a null
        // modifier, changed 0 and defaults 0x01.
        TitleText(
            modifier = null,
            text = composer.read { stringResource(id = headerResource) },
            composer = composer,
            changed = 0,
            defaults = 0x01,
        )
    }
}
