/*
 * Forwards each argument to j0.b with fixed values and FavouriteStatsComposables2.rowItemContent.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.foundation.lazy.j0

object FavouriteStatsRowContent:Function1<j0, Unit> {
    override fun invoke(p1: j0) {
        j0.b(p1, 3, null, FavouriteStatsComposables2.rowItemContent, 6)
    }
}
