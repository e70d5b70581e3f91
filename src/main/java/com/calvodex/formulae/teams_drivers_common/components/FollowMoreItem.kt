package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.sports_domain.entity.TeamColor

/** The follow-more tile at the end of the favourites strip (FollowMoreLambda's card). */
@Composable
fun LazyItemScope.followMoreItem(onClick: () -> Unit) = FollowMoreLambda(onClick, 0)(this)

/** The colour a team is shown in (TeamColor.hexValue, its background colour). */
fun TeamColor.asColor(): Color = hexToColor(hexValue())

/** Tile colour of a driver without a team. */
val DarkerGray: Color = Color(0xFF3A3A3A)

/** The colour of a hex string without '#' (common hexToColor; grey when it doesn't parse). */
fun String.hexToColor(): Color = com.calvodex.formulae.common.extensions.hexToColor(this)
