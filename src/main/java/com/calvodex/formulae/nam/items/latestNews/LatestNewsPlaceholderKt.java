/*
 * Draws a placeholder for a latest-news list with Jetpack Compose. One outer column holds the
 * header blocks, followed by a repeated item made of a column, a row and a text column. The single
 * composable first reads a changed mask and a defaults mask to decide whether drawing can be
 * skipped, then applies itemCount's default of 2. It opens each nested layout with the same
 * repeated sequence of composer calls and closes them in reverse order. At the end, when the
 * composer returns a scope, it hands itemCount and both original masks to a
 * LatestNewsSectionUpdater.
 */
package com.calvodex.formulae.nam.items.latestNews;

import androidx.appcompat.widget.c0;
import androidx.compose.animation.e;
import androidx.compose.foundation.i;
import androidx.compose.foundation.layout.d;
import androidx.compose.foundation.layout.d$j;
import androidx.compose.foundation.layout.e0;
import androidx.compose.foundation.layout.f1;
import androidx.compose.foundation.layout.n1;
import androidx.compose.foundation.layout.r;
import androidx.compose.foundation.layout.u1;
import androidx.compose.foundation.layout.x0;
import androidx.compose.foundation.layout.y1;
import androidx.compose.runtime.g0;
import androidx.compose.runtime.g0$b;
import androidx.compose.runtime.g2;
import androidx.compose.runtime.j;
import androidx.compose.runtime.k;
import androidx.compose.runtime.k3;
import androidx.compose.runtime.o3;
import androidx.compose.runtime.u2;
import androidx.compose.ui.h;
import androidx.compose.ui.layout.t;
import androidx.compose.ui.node.g;
import androidx.compose.ui.node.g$a$a;
import androidx.compose.ui.node.g$a$b;
import androidx.compose.ui.node.g$a$c;
import androidx.compose.ui.node.g$a$e;
import androidx.compose.ui.node.z$a;
import androidx.compose.ui.platform.d1;
import androidx.compose.ui.platform.u1$a;
import androidx.compose.ui.platform.z2;

import com.calvodex.formulae.common.extensions.ModifierExtensionsKt;
import com.calvodex.formulae.common_resources.theme.AppColors;

import org.jetbrains.annotations.Nullable;

public final class LatestNewsPlaceholderKt {
    /**
     * Shimmering skeleton of the latest news widget: a header block followed by
     * placeholder rows for indices 0 through itemCount.
     */
    public static final void LatestNewsPlaceholder(int itemCount, int changed, int defaults, @Nullable j parentComposer) {
        // Every later call goes through this returned composer rather than parentComposer,
        // including the scope lookup at the end.
        k composer = parentComposer.o(239026282);
        // Bit 0 of defaults marks itemCount as not supplied; only in that case is it replaced with
        // 2 on the drawing path below.
        int countDefault = defaults & 1;
        int dirty;
        if (countDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.i(itemCount) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // 0xb keeps bits 0, 1 and 3, and drawing is skipped only when they equal exactly 2 and
        // composer.r() is true. For a defaulted call, dirty is changed | 6 and 6 & 0xb is 2, so it
        // may skip if bits 0 and 3 of changed are clear. A slot value of 4 gives 4 & 0xb = 0, so
        // the result can never be 2 and the code always draws.
        if ((dirty & 0xb) == 2 && composer.r()) {
            composer.w();
        } else {
            if (countDefault != 0) {
                // The default is applied only on the drawing path. The masks handed on at the end
                // are unchanged, so bit 0 of defaults still marks itemCount as defaulted there.
                itemCount = 2;
            }
            g0$b traceStart = g0.a_4;
            h.a modifier = h.a.a;
            // The value 16 feeds the column modifier, every header inset, the vertical gaps and
            // the row arrangement, so changing it moves all of them together.
            float padding = 16;
            h columnModifier = f1.j(modifier, 0.0F, padding, 0.0F, 0.0F, 13);
            composer.e(-483455358);
            androidx.compose.ui.layout.g0 columnMeasurePolicy = r.a(d.c, androidx.compose.ui.a.a_2.m, composer);
            composer.e(-1323940314);
            androidx.compose.ui.unit.c density = (androidx.compose.ui.unit.c) composer.I(d1.e_3);
            androidx.compose.ui.unit.k layoutDirection = (androidx.compose.ui.unit.k) composer.I(d1.k_3);
            z2 viewConfiguration = (z2) composer.I(d1.o_2);
            g.t.getClass();
            z$a constructor = g.a.b_4;
            androidx.compose.runtime.internal.a columnContent = t.b(columnModifier);
            // If the check fails, h.a() is called and then throw null raises a
            // NullPointerException, so nothing below runs against the wrong type. The same guard
            // is repeated before the item column, the row and the text column.
            if (!(composer.a_4 instanceof androidx.compose.runtime.d)) {
                androidx.compose.runtime.h.a();
                throw null;
            }
            composer.q();
            if (composer.L) {
                composer.u(constructor);
            } else {
                composer.y();
            }
            composer.x = false;
            o3.a(composer, columnMeasurePolicy, g.a.e_3);
            o3.a(composer, density, g.a.d_3);
            o3.a(composer, layoutDirection, g.a.f);
            u2 skippableUpdate = androidx.compose.animation.c.c(composer, viewConfiguration, g.a.g_3, composer);
            // index counts items and is compared with itemCount only after an item has been drawn.
            int index = 0;
            androidx.compose.animation.d.f(0, columnContent, skippableUpdate, composer, 2058660585, -1163856341);
            // Header: title line, 16:9 image and two text lines
            h horizontalPadding = f1.h(modifier, padding, 0.0F, 2);
            // The value 24 is shared by the title line, the two text lines under the image, and
            // the second block of each item's text column.
            float lineHeight = 24;
            h titleLine = u1.h(horizontalPadding, lineHeight);
            // The value 100 is shared by the title line and the last header line; the middle
            // header line uses 200 instead.
            float shortWidth = 100;
            androidx.compose.foundation.layout.j.a(ModifierExtensionsKt.shimmerPlaceholder(u1.l(titleLine, shortWidth), true, 0L, null, 6), composer, 0);
            // The value 13, not padding, separates the title from the image; every later gap in
            // the header uses padding (16).
            y1.a(u1.h(modifier, 13), composer, 6);
            androidx.compose.foundation.layout.j.a(ModifierExtensionsKt.shimmerPlaceholder(androidx.compose.foundation.layout.AspectRatioKt.aspectRatio(u1.g(f1.h(modifier, padding, 0.0F,
                    2)), 1.7777778F, false), true, 0L, null, 6), composer, 0);
            y1.a(u1.h(modifier, padding), composer, 6);
            androidx.compose.foundation.layout.j.a(ModifierExtensionsKt.shimmerPlaceholder(u1.l(u1.h(f1.h(modifier, padding, 0.0F, 2), lineHeight), 200), true, 0L, null, 6),
                    composer, 0);
            y1.a(u1.h(modifier, padding), composer, 6);
            androidx.compose.foundation.layout.j.a(ModifierExtensionsKt.shimmerPlaceholder(u1.l(u1.h(f1.h(modifier, padding, 0.0F, 2), lineHeight), shortWidth), true, 0L, null, 6), composer,
                    0);
            y1.a(u1.h(modifier, padding), composer, 6);
            // A negative itemCount skips the loop entirely, leaving only the header. An itemCount
            // of 0 still gives one item, because the exit test comes after the item is drawn.
            if (itemCount >= 0) {
                while (true) {
                    // Item row: divider, then text lines on the left and a thumbnail on the right
                    h emptyModifier = h.a.a;
                    h fillWidth = u1.g(emptyModifier);
                    // The value 120 is used again at the thumbnail call, paired with 90 there, so
                    // changing it affects both the item and the thumbnail.
                    float itemHeight = 120;
                    h itemModifier = f1.h(u1.h(fillWidth, itemHeight), padding, 0.0F, 2);
                    composer.e(-483455358);
                    d$j verticalArrangement = d.c;
                    androidx.compose.ui.b.a startAlignment = androidx.compose.ui.a.a_2.m;
                    androidx.compose.ui.layout.g0 itemMeasurePolicy = r.a(verticalArrangement, startAlignment, composer);
                    composer.e(-1323940314);
                    // The three keys and the four setters below are kept in locals because the row
                    // and the text column nested in this item reuse them.
                    k3 densityKey = d1.e_3;
                    androidx.compose.ui.unit.c itemDensity = (androidx.compose.ui.unit.c) composer.I(densityKey);
                    k3 layoutDirectionKey = d1.k_3;
                    androidx.compose.ui.unit.k itemLayoutDirection = (androidx.compose.ui.unit.k) composer.I(layoutDirectionKey);
                    k3 viewConfigurationKey = d1.o_2;
                    z2 itemViewConfiguration = (z2) composer.I(viewConfigurationKey);
                    g.t.getClass();
                    z$a nodeConstructor = g.a.b_4;
                    androidx.compose.runtime.internal.a itemContent = t.b(itemModifier);
                    if (!(composer.a_4 instanceof androidx.compose.runtime.d)) {
                        androidx.compose.runtime.h.a();
                        throw null;
                    }
                    composer.q();
                    if (composer.L) {
                        composer.u(nodeConstructor);
                    } else {
                        composer.y();
                    }
                    composer.x = false;
                    g$a$c setMeasurePolicy = g.a.e_3;
                    o3.a(composer, itemMeasurePolicy, setMeasurePolicy);
                    g$a$a setDensity = g.a.d_3;
                    o3.a(composer, itemDensity, setDensity);
                    g$a$b setLayoutDirection = g.a.f;
                    o3.a(composer, itemLayoutDirection, setLayoutDirection);
                    g$a$e setViewConfiguration = g.a.g_3;
                    androidx.compose.animation.d.f(0, itemContent, androidx.compose.animation.c.c(composer, itemViewConfiguration, setViewConfiguration, composer), composer,
                            2058660585, -1163856341);
                    // This runs for every index, including 0, so each item begins with the
                    // AppColors.divider block of size 1, followed by a padding-sized gap.
                    androidx.compose.foundation.layout.j.a(i.c(u1.g(u1.h(emptyModifier, 1)),
                            AppColors.divider), composer, 0);
                    y1.a(u1.h(emptyModifier, padding), composer, 6);
                    h rowModifier = e0.a(emptyModifier);
                    d.h rowArrangement = d.g(padding);
                    composer.e(693286680);
                    androidx.compose.ui.layout.g0 rowMeasurePolicy = n1.a(rowArrangement, androidx.compose.ui.a.a_2.j, composer);
                    composer.e(-1323940314);
                    androidx.compose.ui.unit.c rowDensity = (androidx.compose.ui.unit.c) composer.I(densityKey);
                    androidx.compose.ui.unit.k rowLayoutDirection = (androidx.compose.ui.unit.k) composer.I(layoutDirectionKey);
                    z2 rowViewConfiguration = (z2) composer.I(viewConfigurationKey);
                    androidx.compose.runtime.internal.a rowContent = t.b(rowModifier);
                    if (!(composer.a_4 instanceof androidx.compose.runtime.d)) {
                        androidx.compose.runtime.h.a();
                        throw null;
                    }
                    composer.q();
                    if (composer.L) {
                        composer.u(nodeConstructor);
                    } else {
                        composer.y();
                    }
                    composer.x = false;
                    // Unlike the outer and item columns, the row's four property writes are passed
                    // through androidx.compose.material.a.d in one call, using the same setters
                    // saved above.
                    androidx.compose.animation.d.f(0, rowContent,
                            androidx.compose.material.a.d(composer, rowMeasurePolicy, setMeasurePolicy, composer, rowDensity, setDensity, composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration, setViewConfiguration, composer), composer,
                            2058660585, -678309503);
                    if ((1.0F > 0.0 ? 1 : 0) == 0) {
                        String message = c0.d("invalid weight ", 1.0F, "; must be greater than zero").toString();
                        throw new IllegalArgumentException(message);
                    }
                    u1$a inspectorInfo = androidx.compose.ui.platform.u1.a_4;
                    x0 weightModifier = new x0(1.0F, true);
                    emptyModifier.J(weightModifier);
                    composer.e(-483455358);
                    androidx.compose.ui.layout.g0 textMeasurePolicy = r.a(verticalArrangement, startAlignment, composer);
                    composer.e(-1323940314);
                    androidx.compose.ui.unit.c textDensity = (androidx.compose.ui.unit.c) composer.I(densityKey);
                    androidx.compose.ui.unit.k textLayoutDirection = (androidx.compose.ui.unit.k) composer.I(layoutDirectionKey);
                    z2 textViewConfiguration = (z2) composer.I(viewConfigurationKey);
                    androidx.compose.runtime.internal.a textContent = t.b(weightModifier);
                    if (!(composer.a_4 instanceof androidx.compose.runtime.d)) {
                        androidx.compose.runtime.h.a();
                        throw null;
                    }
                    composer.q();
                    if (composer.L) {
                        composer.u(nodeConstructor);
                    } else {
                        composer.y();
                    }
                    composer.x = false;
                    androidx.compose.animation.d.f(0, textContent,
                            androidx.compose.material.a.d(composer, textMeasurePolicy, setMeasurePolicy, composer, textDensity, setDensity, composer, textLayoutDirection, setLayoutDirection, composer, textViewConfiguration, setViewConfiguration, composer), composer,
                            2058660585, -1163856341);
                    // The text column holds a block of size 48, a gap sized from padding, and a
                    // block of lineHeight (24).
                    androidx.compose.foundation.layout.j.a(ModifierExtensionsKt.shimmerPlaceholder(u1.g(u1.h(emptyModifier, 48)), true, 0L, null, 6), composer, 0);
                    y1.a(androidx.compose.foundation.layout.t.b(u1.h(emptyModifier, padding), 1.0F), composer, 0);
                    androidx.compose.foundation.layout.j.a(ModifierExtensionsKt.shimmerPlaceholder(u1.g(u1.h(emptyModifier, lineHeight)), true, 0L, null, 6), composer, 0);
                    // Each nested layout is closed by this false, false, true, false, false
                    // sequence of S calls, in reverse order of opening: the text column here, then
                    // the row just below.
                    composer.S(false);
                    composer.S(false);
                    composer.S(true);
                    composer.S(false);
                    composer.S(false);
                    // The thumbnail block, sized from itemHeight (120) and 90, is added between
                    // the text column's closing sequence and the row's.
                    androidx.compose.foundation.layout.j.a(ModifierExtensionsKt.shimmerPlaceholder(u1.h(u1.l(emptyModifier, itemHeight), 90), true, 0L, null, 6), composer, 0);
                    composer.S(false);
                    composer.S(false);
                    composer.S(true);
                    composer.S(false);
                    composer.S(false);
                    // For the item column, the pair e.f(composer, false, false, true, false) and
                    // S(false) replaces the five-call sequence; the outer column ends with the
                    // same pair after the loop.
                    e.f(composer, false, false, true, false);
                    composer.S(false);
                    // Example with itemCount 2: items are drawn at index 0, 1 and 2, and the loop
                    // breaks after the third because index then equals 2.
                    if (index != itemCount) {
                        index++;
                        continue;
                    }
                    break;
                }
            }
            e.f(composer, false, false, true, false);
            composer.S(false);
            g0$b traceEnd = g0.a_4;
        }
        // A null scope means nothing is registered. Otherwise the updater receives the current
        // itemCount, which may already be the defaulted 2, along with the original changed and
        // defaults masks.
        g2 scope = composer.V();
        if (scope != null) {
            scope.a(new LatestNewsSectionUpdater(itemCount, changed, defaults));
        }
    }
}
