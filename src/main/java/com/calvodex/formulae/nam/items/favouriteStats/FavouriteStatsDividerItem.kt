/*
 * Lazy-list item lambda that, unless it is skipped, makes one y.a call. The call's modifier chain
 * uses 27f, 45f and 2f and ends in shimmerPlaceholder(true), and its content is
 * placeholderContentE, which is empty.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.foundation.layout.f1
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.y
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

object FavouriteStatsDividerItem : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Skips only when changed masked with 0x281 equals 128 and composer.skipping is true.
        // Scope and index are never read, so every index draws the same block.
        if ((changed and 0x281 == 128) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Single shimmering placeholder block
            y.a(f1.h(u1.l(u1.h(Modifier, 27f), 45f), 0f, 2f, 1).shimmerPlaceholder(true),
                null,
                0L,
                null,
                0f,
                placeholderContentE,
                composer,
                1572864,
                62)
        }
    }
}
