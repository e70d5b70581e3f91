/*
 * Lazy-list item lambda that, unless skipped, creates or reuses a layout node measured by r.a with
 * Arrangement.Top. It fills the node with two y.a blocks ending in shimmerPlaceholder(true), each
 * with empty content. Scope and index are never read.
 */
package com.calvodex.formulae.nam.items.favouriteStats

import androidx.compose.runtime.e
import androidx.compose.runtime.I
import androidx.compose.runtime.q
import androidx.compose.runtime.u
import androidx.compose.runtime.y
import androidx.compose.ui.a_2
import androidx.compose.ui.m
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.f1
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.y
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h
import androidx.compose.runtime.o3
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.t
import androidx.compose.ui.node.g
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.platform.d1
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

object FavouriteStatsRowItem : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Uses the same skip test as the divider item: the 0x281 bits must equal 128 and the
        // composer must be skipping.
        if ((changed and 0x281 == 128) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Column layout holding two stacked shimmering placeholder blocks
            composer.e(-483455358)
            val modifier: Modifier = Modifier
            // Built before the node exists, because o3.a writes it into the node only after the
            // node is inserted or reused.
            val measurePolicy: MeasurePolicy =
                r.a(Arrangement.Top, Alignment.a_2.m, composer)
            composer.e(-1323940314)
            // Density, LayoutDirection and ViewConfiguration are read here and written to the node
            // after it is created.
            val density: Density = composer.I<Density>(d1.e_3)
            val layoutDirection: LayoutDirection = composer.I<LayoutDirection>(d1.k_3)
            val viewConfiguration: ViewConfiguration = composer.I<ViewConfiguration>(d1.o_2)
            val constructor = g.a.b_4
            val materializer = t.b(modifier)
            // If this check fails, h.a() runs and a NullPointerException is thrown before any node
            // is made.
            if (composer.applier !is Applier<*>) {
                h.a()
                throw NullPointerException()
            }
            composer.q()
            // While inserting, the node is created with constructor; otherwise composer.y() runs
            // instead. The o3.a writes follow in both cases.
            if (composer.inserting) {
                composer.u(constructor)
            } else {
                composer.y()
            }
            composer.disableReusing()
            o3.a(composer, measurePolicy, g.a.e_3)
            o3.a(composer, density, g.a.d_3)
            o3.a(composer, layoutDirection, g.a.f)
            androidx.appcompat.view.g.e(0, materializer,
                android.support.v4.media.b.f(composer, viewConfiguration, g.a.g_3, composer), composer, 2058660585,
                -1163856341)
            val paddingVertical: Float = 2f
            // Here f1.h wraps the bare modifier before u1.h, whereas the second block applies f1.h
            // last. Modifier chains are order-sensitive, so keep this order.
            val topBlockModifier = u1.h(f1.h(modifier, 0f, paddingVertical, 1), 23f)
            // Both blocks pass 55f to u1.l and 2f to f1.h. Their u1.h values differ: 23f on top
            // and 28f below.
            val size: Float = 55f
            y.a(u1.l(topBlockModifier, size).shimmerPlaceholder(true), null, 0L, null, 0f, placeholderContentO, composer,
                1572864, 62)
            y.a(f1.h(u1.l(u1.h(modifier, 28f), size), 0f, paddingVertical, 1).shimmerPlaceholder(true),
                null,
                0L,
                null,
                0f,
                placeholderContentP,
                composer,
                1572864,
                62)
            android.support.v4.media.c.c(composer)
        }
    }
}
