package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.runtime.Composable

/**
 * Team row of the favourite picker: a [TeamRowWithCta] showing the star icons. onFavouriteClick
 * receives the requested new state (the negation of isSelected).
 */
@Composable
fun FavouriteTeamItem(
    teamName: String,
    teamLogoUrl: String,
    isSelected: Boolean,
    selectedIcon: Int,
    unselectedIcon: Int,
    onFavouriteClick: (Boolean) -> Unit
) = TeamRowWithCta(
    teamName = teamName,
    teamBadgeUrl = teamLogoUrl,
    isSelected = isSelected,
    ctaIconRes = if (isSelected) selectedIcon else unselectedIcon,
    ctaBrush = null,
    onClick = onFavouriteClick
)
