/*
 * Builds a loading placeholder for an article list as a Compose function that drives its composer
 * directly. ArticleRows opens one outer column, then repeats a nested block for each row: a block
 * given AppColors.Surface, a spacer, and a row whose weighted column holds two shimmer blocks
 * beside a third shimmer block. When its inputs are unchanged it can skip all of this. On both
 * paths it ends by handing an ArticleRowsRestart, built from the same arguments, to the scope that
 * composer.V() returns.
 */
package com.calvodex.formulae.article_common.component;

import androidx.appcompat.widget.c0;
import androidx.compose.foundation.i;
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
import androidx.compose.runtime.o3;
import androidx.compose.ui.h;
import androidx.compose.ui.layout.t;
import androidx.compose.ui.node.g;
import androidx.compose.ui.node.z$a;
import androidx.compose.ui.platform.d1;
import androidx.compose.ui.platform.u1$a;
import androidx.compose.ui.platform.z2;

import com.calvodex.formulae.common.extensions.ModifierExtensionsKt;
import com.calvodex.formulae.common_resources.theme.AppColors;

import org.jetbrains.annotations.Nullable;

public final class ArticleComponent {

    // Placeholder column: rows of shimmering blocks separated by a thin divider.
    public static final void ArticleRows(int commentRowCount, int changed, int defaults, @Nullable j outerComposer) {
        // dirty combines the caller's changed bits with this call's own check of commentRowCount.
        // With the default flag set, 6 is added at once; otherwise, only when changed has bits 14
        // clear, composer.i chooses between adding 4 and adding 2.
        int dirty;
        k composer = outerComposer.o(390542949);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else {
            dirty = changed;
            if ((changed & 14) == 0) {
                if (composer.i(commentRowCount)) {
                    dirty |= 4;
                } else {
                    dirty |= 2;
                }
            }
        }
        // Skipping happens only when dirty & 11 is 2 and composer.r() agrees. Example: defaults 0,
        // changed 0 and composer.i false give dirty 2, and 2 & 11 is 2; defaults 1 with changed 0
        // gives 6, and 6 & 11 is also 2, so using the default alone does not force the body to
        // run.
        if ((dirty & 11) == 2 && composer.r()) {
            composer.w();
        } else {
            // commentRowCount is overwritten here, so ArticleRowsRestart below receives 6 whenever
            // the flag is set and the body ran; defaults is passed back unchanged, so a rerun
            // substitutes 6 again either way.
            if ((defaults & 1) != 0) {
                commentRowCount = 6;
            }
            g0$b startMarker = g0.a_4;

            h paddedModifier = androidx.compose.foundation.layout.f1.j(h.a.a, 0.0f, 16, 0.0f, 0.0f, 13);
            composer.e(-483455358);
            androidx.compose.ui.layout.g0 columnMeasurePolicy = androidx.compose.foundation.layout.r.a(
                    androidx.compose.foundation.layout.d.c, androidx.compose.ui.a.a_2.m, composer);
            composer.e(-1323940314);
            androidx.compose.ui.unit.c density = (androidx.compose.ui.unit.c) composer.I(d1.e_3);
            androidx.compose.ui.unit.k layoutDirection = (androidx.compose.ui.unit.k) composer.I(d1.k_3);
            z2 viewConfiguration = (z2) composer.I(d1.o_2);
            g.t.getClass();
            z$a nodeFactory = g.a.b_4;
            androidx.compose.runtime.internal.a columnContent = t.b(paddedModifier);
            // Every nested block below repeats this check on composer.a_4 and ends in a throw when
            // it fails, before composer.L chooses between the two node paths.
            if (!(composer.a_4 instanceof androidx.compose.runtime.d)) {
                androidx.compose.runtime.h.a();
                throw null;
            }
            composer.q();
            if (composer.L) {
                composer.u(nodeFactory);
            } else {
                composer.y();
            }
            composer.x = false;
            o3.a(composer, columnMeasurePolicy, g.a.e_3);
            o3.a(composer, density, g.a.d_3);
            o3.a(composer, layoutDirection, g.a.f);
            androidx.compose.animation.d.f(0, columnContent,
                    androidx.compose.animation.c.c(composer, viewConfiguration, g.a.g_3, composer), composer,
                    2058660585, -1163856341);
            // The bound is inclusive, so the loop runs commentRowCount + 1 times: the default 6
            // gives seven rows, 0 still gives one, and any negative count gives none.
            for (int index = 0; index <= commentRowCount; index++) {
                h rowModifier = f1.h(u1.h(u1.g(h.a.a), 120), 16, 0.0f, 2);
                composer.e(-483455358);
                androidx.compose.ui.layout.g0 itemMeasurePolicy = r.a(androidx.compose.foundation.layout.d.c,
                        androidx.compose.ui.a.a_2.m, composer);
                composer.e(-1323940314);
                androidx.compose.ui.unit.c itemDensity = (androidx.compose.ui.unit.c) composer.I(d1.e_3);
                androidx.compose.ui.unit.k itemLayoutDirection = (androidx.compose.ui.unit.k) composer.I(d1.k_3);
                z2 itemViewConfiguration = (z2) composer.I(d1.o_2);
                g.t.getClass();
                z$a itemNodeFactory = g.a.b_4;
                androidx.compose.runtime.internal.a itemContent = t.b(rowModifier);
                if (!(composer.a_4 instanceof androidx.compose.runtime.d)) {
                    androidx.compose.runtime.h.a();
                    throw null;
                }
                composer.q();
                if (composer.L) {
                    composer.u(itemNodeFactory);
                } else {
                    composer.y();
                }
                composer.x = false;
                o3.a(composer, itemMeasurePolicy, g.a.e_3);
                o3.a(composer, itemDensity, g.a.d_3);
                o3.a(composer, itemLayoutDirection, g.a.f);
                androidx.compose.animation.d.f(0, itemContent,
                        androidx.compose.animation.c.c(composer, itemViewConfiguration, g.a.g_3, composer), composer,
                        2058660585, -1163856341);
                androidx.compose.foundation.layout.j.a(i.c(u1.g(u1.h(h.a.a, 1)), AppColors.Surface), composer, 0);
                y1.a(u1.h(h.a.a, 16), composer, 6);
                h intrinsicModifier = e0.a(h.a.a);
                androidx.compose.foundation.layout.d.h rowArrangement = androidx.compose.foundation.layout.d.g(16);
                composer.e(693286680);
                androidx.compose.ui.layout.g0 rowMeasurePolicy = n1.a(rowArrangement, androidx.compose.ui.a.a_2.j,
                        composer);
                composer.e(-1323940314);
                androidx.compose.ui.unit.c rowDensity = (androidx.compose.ui.unit.c) composer.I(d1.e_3);
                androidx.compose.ui.unit.k rowLayoutDirection = (androidx.compose.ui.unit.k) composer.I(d1.k_3);
                z2 rowViewConfiguration = (z2) composer.I(d1.o_2);
                androidx.compose.runtime.internal.a rowContent = t.b(intrinsicModifier);
                if (!(composer.a_4 instanceof androidx.compose.runtime.d)) {
                    androidx.compose.runtime.h.a();
                    throw null;
                }
                composer.q();
                if (composer.L) {
                    composer.u(nodeFactory);
                } else {
                    composer.y();
                }
                composer.x = false;
                androidx.compose.animation.d.f(0, rowContent,
                        androidx.compose.material.a.d(composer, rowMeasurePolicy, g.a.e_3, composer, rowDensity,
                                g.a.d_3, composer, rowLayoutDirection, g.a.f, composer, rowViewConfiguration,
                                g.a.g_3, composer),
                        composer, 2058660585, -678309503);
                if (!(1.0f > 0.0)) {
                    String message = c0.d("invalid weight ", 1.0f, "; must be greater than zero").toString();
                    throw new IllegalArgumentException(message);
                }
                u1$a inspectorInfo = androidx.compose.ui.platform.u1.a_4;
                // The inner column below is built from weightModifier, the x0 holding 1.0f and
                // true, so its content is what takes the weight inside the row.
                x0 weightModifier = new x0(1.0f, true);
                h.a.a.J(weightModifier);
                composer.e(-483455358);
                androidx.compose.ui.layout.g0 textMeasurePolicy = r.a(androidx.compose.foundation.layout.d.c,
                        androidx.compose.ui.a.a_2.m, composer);
                composer.e(-1323940314);
                androidx.compose.ui.unit.c textDensity = (androidx.compose.ui.unit.c) composer.I(d1.e_3);
                androidx.compose.ui.unit.k textLayoutDirection = (androidx.compose.ui.unit.k) composer.I(d1.k_3);
                z2 textViewConfiguration = (z2) composer.I(d1.o_2);
                androidx.compose.runtime.internal.a textContent = t.b(weightModifier);
                if (!(composer.a_4 instanceof androidx.compose.runtime.d)) {
                    androidx.compose.runtime.h.a();
                    throw null;
                }
                composer.q();
                if (composer.L) {
                    composer.u(nodeFactory);
                } else {
                    composer.y();
                }
                composer.x = false;
                androidx.compose.animation.d.f(0, textContent,
                        androidx.compose.material.a.d(composer, textMeasurePolicy, g.a.e_3, composer, textDensity,
                                g.a.d_3, composer, textLayoutDirection, g.a.f, composer, textViewConfiguration,
                                g.a.g_3, composer),
                        composer, 2058660585, -1163856341);

                // Two shimmerPlaceholder blocks stack in the weighted column, built from 48 and
                // 24, with a spacer built from 16 and 1.0f between them; each call passes true,
                // 0L, null and 6 as its other arguments.
                androidx.compose.foundation.layout.j.a(ModifierExtensionsKt.shimmerPlaceholder(u1.g(u1.h(h.a.a, 48)), true, 0L, null, 6), composer, 0);
                y1.a(androidx.compose.foundation.layout.t.b(u1.h(h.a.a, 16), 1.0f), composer, 0);
                androidx.compose.foundation.layout.j.a(ModifierExtensionsKt.shimmerPlaceholder(u1.g(u1.h(h.a.a, 24)), true, 0L, null, 6), composer, 0);
                // This run of composer.S calls (false, false, true, false, false) appears again
                // after the third shimmer block, and a similar closing through
                // androidx.compose.animation.e.f plus one more S ends each row and the outer
                // column. Every nested block opened above has such a closing run, so adding or
                // removing a level means keeping these runs in step.
                composer.S(false);
                composer.S(false);
                composer.S(true);
                composer.S(false);
                composer.S(false);
                // The third shimmer block sits in the row beside the weighted column and is built
                // from 120 and 90, passed through u1.l rather than u1.g as in the other two
                // blocks.
                androidx.compose.foundation.layout.j.a(ModifierExtensionsKt.shimmerPlaceholder(u1.h(u1.l(h.a.a, 120), 90), true, 0L, null, 6), composer, 0);
                composer.S(false);
                composer.S(false);
                composer.S(true);
                composer.S(false);
                composer.S(false);
                // Closes the per-row column opened at the top of this iteration, so each pass
                // through the loop leaves the composer at the outer column's level.
                androidx.compose.animation.e.f(composer, false, false, true, false);
                composer.S(false);
            }
            // The same closing sequence, now applied once after the loop for the outer column
            // built from paddedModifier.
            androidx.compose.animation.e.f(composer, false, false, true, false);
            composer.S(false);
            g0$b endMarker = g0.a_4;
        }
        // composer.V() runs whether or not the body was skipped, so the restart is set up on both
        // paths; a null scope means nothing is set up.
        g2 scope = composer.V();
        if (scope != null) {
            scope.a(new ArticleRowsRestart(commentRowCount, changed, defaults));
        }
    }
}
