/*
 * Empty content for the third placeholder surface in FavouriteStatItemContent; skips when changed
 * masked with 0xb is 2.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.runtime.g0
import androidx.compose.runtime.j

object EmptyContentB : Function2<j, Int, Unit> {

    override fun invoke(composer: j, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd() } else {
            g0.a_4
        }
    }
}
