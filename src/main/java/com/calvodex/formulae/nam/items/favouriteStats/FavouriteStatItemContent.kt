/*
 * Renders one lazy-list item by either skipping it or opening groups and a layout node. When it
 * opens them, it sets the node's measure policy, density and layout direction, then emits three
 * shimmer placeholder surfaces. Each surface takes a content lambda from FavouriteStatsComposables
 * that emits nothing. Nothing opened near the top is closed before the final helper call, so new
 * children belong before that call.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.foundation.layout.f1
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.lazy.f
import androidx.compose.material.y
import androidx.compose.runtime.g0
import androidx.compose.runtime.j
import androidx.compose.runtime.o3
import androidx.compose.ui.platform.d1
import com.calvodex.formulae.common.extensions.shimmerPlaceholder

// List item: a column of three placeholder surfaces.
object FavouriteStatItemContent : Function4<f, Int, j, Int, Unit> {

    override fun invoke(scope: f, index: Int, composer: j, changed: Int) {
        // Skips only when changed masked with 0x281 (bits 0, 7 and 9) equals 128, meaning bit 7 is
        // set and bits 0 and 9 are clear, and the composer can skip.
        if ((changed and 0x281) == 128 && composer.skipping) { composer.skipToGroupEnd() } else {
            g0.a_4
            composer.e(-483455358)
            val modifier = androidx.compose.ui.Modifier
            val measurePolicy = androidx.compose.foundation.layout.r.a(
                androidx.compose.foundation.layout.d.c,
                androidx.compose.ui.a.a_2.m,
                composer
            )
            composer.e(-1323940314)
            // Density and layout direction are set on the node below, while the view configuration
            // goes into the helper call.
            val density = composer.I(d1.e_3)
            val layoutDirection = composer.I(d1.k_3)
            val viewConfiguration = composer.I(d1.o_2)
            val factory = androidx.compose.ui.node.g.a.b_4
            val skippableContent = androidx.compose.ui.layout.t.b(modifier)
            if (composer.applier !is androidx.compose.runtime.d) {
                androidx.compose.runtime.h.a()
            }
            // Emit the column's layout node and set its measure policy, density and layout direction
            composer.q()
            // The factory is used only while the composer is inserting, so it runs on this item's
            // first composition and not on later passes.
            if (composer.inserting) {
                composer.u(factory)
            } else {
                composer.y()
            }
            composer.disableReusing()
            o3.a(composer, measurePolicy, androidx.compose.ui.node.g.a.e_3)
            o3.a(composer, density, androidx.compose.ui.node.g.a.d_3)
            o3.a(composer, layoutDirection, androidx.compose.ui.node.g.a.f)
            // Outlined helpers: set the view configuration and open the column content groups
            androidx.appcompat.view.g.e(
                0,
                skippableContent,
                android.support.v4.media.b.f(composer, viewConfiguration, androidx.compose.ui.node.g.a.g_3, composer),
                composer,
                2058660585,
                -1163856341
            )
            // The first two placeholders share one chain: the 2f step, then 23f, then 55f, so both
            // surfaces are built the same way.
            val verticalPadding = 2f
            val paddedModifier = f1.h(modifier, 0.0f, verticalPadding, 1)
            val rowHeight = 23f
            val firstRowModifier = u1.h(paddedModifier, rowHeight)
            val rowWidth = 55f
            y.a(
                shimmerPlaceholder(u1.l(firstRowModifier, rowWidth), true, 0L, null, 6),
                null, 0L, null, 0.0f,
                FavouriteStatsComposables.emptyContentJ, composer, 1572864, 62
            )
            y.a(
                shimmerPlaceholder(u1.l(u1.h(f1.h(modifier, 0.0f, verticalPadding, 1), rowHeight), rowWidth), true, 0L, null, 6),
                null, 0L, null, 0.0f,
                FavouriteStatsComposables.emptyContentK, composer, 1572864, 62
            )
            // This third surface uses 28f instead of 23f and applies the 2f step last instead of
            // first. Each modifier wraps those after it, so this order can change how the 2f
            // affects the final size.
            y.a(
                shimmerPlaceholder(f1.h(u1.l(u1.h(modifier, 28f), rowWidth), 0.0f, verticalPadding, 1), true, 0L, null, 6),
                null, 0L, null, 0.0f,
                FavouriteStatsComposables.emptyContentB, composer, 1572864, 62
            )
            android.support.v4.media.c.c(composer)
        }
    }
}
