/*
 * Carousel header shown at the top of the following list. It picks a drivers or teams title from
 * the first entry's kind, then draws favouritesSection over state.carouselList. Only the add
 * button acts: it sends RefreshEvent through onItemClick. Item selection and navigation are wired
 * to no-op objects. The flags parameter is accepted but not stored.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.teams_drivers_common.components.favouritesSection
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

class YourItemsHeaderItem(
    private val state: FollowingScreenState<*>,
    private val onItemClick: (FollowingListEvent) -> Unit,
    @Suppress("UNUSED_PARAMETER") flags: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        lazyItem: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing to redraw when the inputs are unchanged.
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Skips when the masked changed bits equal 0x10 and the composer allows skipping.
            composer.skipToGroupEnd()
            return
        }
        // first() needs a non-empty list. The caller builds this header only when some entry is
        // favourite or selected, so data has at least one element.
        val headerResource =
            when (state.data.first().data) {
                is FavouriteEntity.Driver -> R.string.your_drivers_text
                is FavouriteEntity.Team -> R.string.your_teams_text
            }
        val title = stringResource(id = headerResource)
        // Remembered with onItemClick as the key, so one EmitEventAction is reused across
        // recompositions until a different callback instance arrives.
        val onRefreshAction =
            remember(onItemClick) {
                EmitEventAction(onItemClick)
            }
        // Drawn with a zero carousel item width, isLoading false and showUnfollowButton true. The
        // remaining changed and i arguments are fixed values.
        favouritesSection(
            title = title,
            carouselItemWidth = 0.dp,
            list = state.carouselList,
            isLoading = false,
            showUnfollowButton = true,
            onItemSelected = NoOpStringBooleanHandler,
            onNavigateScreen = EmptyUnitAction,
            onAddClick = onRefreshAction,
            composer = composer,
            changed = 1797680,
            i = 0,
        )
    }
}
