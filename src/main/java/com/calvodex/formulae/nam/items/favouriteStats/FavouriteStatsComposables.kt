/*
 * Wraps each content object once, through b.c with a fixed integer key and false, and keeps the
 * result as an object property, so each wrapper is created a single time. FavouriteStatItemContent
 * passes emptyContentJ, emptyContentK and emptyContentB to its three placeholders, in that order.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.runtime.internal.a
import androidx.compose.runtime.internal.b

// Composable lambda instances shared by the favourite stats list.
object FavouriteStatsComposables {
    val emptyContentA: a = b.c(-1196721791, EmptyContentA, false)
    val emptyContentD: a = b.c(969420997, EmptyContentD, false)
    val emptyContentE: a = b.c(968885819, EmptyContentE, false)
    val emptyContentF: a = b.c(-593542286, EmptyContentF, false)
    val emptyContentG: a = b.c(-1328837764, EmptyContentG, false)
    val emptyContentH: a = b.c(1925837693, EmptyContentH, false)
    val emptyContentI: a = b.c(1465096052, EmptyContentI, false)
    val emptyContentJ: a = b.c(-466900979, EmptyContentJ, false)
    val emptyContentK: a = b.c(1999828790, EmptyContentK, false)
    val emptyContentB: a = b.c(2050872405, EmptyContentB, false)
    val itemContent: a = b.c(-153398010, FavouriteStatItemContent, false)
}
