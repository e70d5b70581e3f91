/*
 * Builds package-level values, each by passing b.c an integer key, one lambda object from this
 * package and false. FavouriteStatsDividerItem takes placeholderContentE as content, and
 * FavouriteStatsRowItem takes placeholderContentO and placeholderContentP.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.runtime.internal.a
import androidx.compose.runtime.internal.b

val placeholderContentA: a = b.c(-966710808, FavouriteStatsPlaceholderA, false)
val placeholderContentJ: a = b.c(1765828383, FavouriteStatsPlaceholderJ, false)
val placeholderContentK: a = b.c(-1840958290, FavouriteStatsPlaceholderK, false)
val placeholderContentL: a = b.c(-604795361, FavouriteStatsPlaceholderL, false)
val placeholderContentM: a = b.c(-1000145386, FavouriteStatsPlaceholderM, false)
val placeholderContentN: a = b.c(-1637314668, FavouriteStatsPlaceholderN, false)
val placeholderContentO: a = b.c(1049285805, FavouriteStatsPlaceholderO, false)
val placeholderContentP: a = b.c(-1428021162, FavouriteStatsPlaceholderP, false)
/**
 * rowItemContent and dividerItemContent wrap the four-argument lazy item lambdas. Every other
 * value here wraps a two-argument placeholder that emits nothing.
 */
val rowItemContent: a = b.c(780264998, FavouriteStatsRowItem, false)
val placeholderContentB: a = b.c(-1395277723, FavouriteStatsPlaceholderB, false)
val placeholderContentC: a = b.c(132480687, FavouriteStatsPlaceholderC, false)
val placeholderContentD: a = b.c(-1687593768, FavouriteStatsPlaceholderD, false)
val placeholderContentE: a = b.c(-604333258, FavouriteStatsPlaceholderE, false)
val dividerItemContent: a = b.c(-1382504813, FavouriteStatsDividerItem, false)
val placeholderContentG: a = b.c(1297756502, FavouriteStatsPlaceholderG, false)
val placeholderContentH: a = b.c(-1316997171, FavouriteStatsPlaceholderH, false)
val placeholderContentI: a = b.c(136353644, FavouriteStatsPlaceholderI, false)
