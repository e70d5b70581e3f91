package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

// The lowered calls (explicit composer and change flags) that the following list's restart
// lambdas make, run through the composables of the list.

fun FollowingItemRow(item: FavouriteEntity, isSelected: Boolean, onToggle: (Boolean) -> Unit, composer: Composer, changed: Int) =
    composableCall { FollowingItemRow(item, isSelected, onToggle) }(composer, changed)

fun EmptyListPlaceholder(composer: Composer, changed: Int) = composableCall { EmptyListPlaceholder() }(composer, changed)
