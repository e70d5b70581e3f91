/*
 * Content lambda with an empty body apart from one skip check. It skips to the group end when the
 * 0xb bits equal 2.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object FavouriteStatsPlaceholderI : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {

        if ((changed and 0xb == 2) && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
