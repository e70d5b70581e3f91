/*
 * Draws a placeholder layout for a latest-topics section while real content is absent. The column
 * holds a title line, an image block, two text lines and a divider. It is followed by a lazy list
 * whose content is a LatestTopicRowScope built for itemCount rows, 4 by default. The function
 * follows the Compose calling protocol: change bits in changed and defaults decide whether the
 * body runs or is skipped. At the end a restart scope is given a LatestTopicRowRenderer so the
 * same call can run again.
 */
package com.calvodex.formulae.nam.items.latestTopic;

import androidx.compose.foundation.layout.f1;
import androidx.compose.foundation.layout.i1;
import androidx.compose.foundation.layout.r;
import androidx.compose.foundation.layout.u1;
import androidx.compose.runtime.g0;
import androidx.compose.runtime.g2;
import androidx.compose.runtime.o3;
import androidx.compose.ui.layout.t;
import androidx.compose.ui.platform.d1;
import androidx.compose.ui.platform.z2;

import com.calvodex.formulae.common.extensions.ModifierExtensionsKt;
import com.calvodex.formulae.common_resources.theme.ThemeColors;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class LatestTopicContent2 {
    public static final void LatestTopicsContent(int itemCount, int changed, int defaults,
            @Nullable androidx.compose.runtime.j parentComposer) {
        androidx.compose.runtime.k composer = parentComposer.o(-875370088);
        // Bit 0 of defaults set means the caller omitted itemCount, so it counts as fixed and is
        // later replaced by 4.
        int defaultItemCount = defaults & 1;
        int dirty;
        // dirty merges the caller's change bits for itemCount. It is changed | 6 when defaulted.
        // When the caller gave no bits (changed & 0xe is 0), it is 4 or 2 depending on the
        // composer's check of itemCount. Otherwise it is changed as given.
        if (defaultItemCount != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.i(itemCount) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Worked example: changed 0 and defaults 1 give dirty 6, and 6 & 0xb is 2, so the skip
        // branch is possible. A 4 from the check gives 4 & 0xb = 0, so the body always runs.
        if ((dirty & 0xb) == 2 && composer.r()) {
            composer.w();
        } else {
            if (defaultItemCount != 0) {
                itemCount = 4;
            }
            g0.b traceInfo = g0.a_4;
            androidx.compose.ui.h.a modifier = androidx.compose.ui.h.a.a;
            // The single value 16 feeds every offset, arrangement and content-padding argument
            // below, so changing it moves all of them together.
            float spacing = 16;
            // Kotlin default mask 13 marks the first, third and fourth floats as defaulted, so
            // only the 16 in the second slot is taken.
            androidx.compose.ui.h columnModifier = f1.j(modifier, 0.0F, spacing, 0.0F, 0.0F, 13);
            androidx.compose.foundation.layout.d.h columnArrangement = androidx.compose.foundation.layout.d.g(spacing);
            composer.e(-483455358);
            androidx.compose.ui.layout.g0 measurePolicy = r.a(columnArrangement, androidx.compose.ui.a.a_2.m, composer);
            composer.e(-1323940314);
            androidx.compose.ui.unit.c density = (androidx.compose.ui.unit.c) composer.I(d1.e_3);
            androidx.compose.ui.unit.k layoutDirection = (androidx.compose.ui.unit.k) composer.I(d1.k_3);
            z2 viewConfiguration = (z2) composer.I(d1.o_2);
            androidx.compose.ui.node.g.t.getClass();
            androidx.compose.ui.node.z.a nodeConstructor = androidx.compose.ui.node.g.a.b_4;
            androidx.compose.runtime.internal.a columnContent = t.b(columnModifier);
            // The column is built only when field a_4 is an androidx.compose.runtime.d; otherwise
            // the call ends with an exception instead of continuing.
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
            o3.a(composer, measurePolicy, androidx.compose.ui.node.g.a.e_3);
            o3.a(composer, density, androidx.compose.ui.node.g.a.d_3);
            o3.a(composer, layoutDirection, androidx.compose.ui.node.g.a.f);
            androidx.compose.animation.d.f(0, columnContent,
                    androidx.compose.animation.c.c(composer, viewConfiguration, androidx.compose.ui.node.g.a.g_3,
                            composer), composer, 2058660585, -1163856341);
            // Placeholder blocks for the title, image and text lines
            androidx.compose.ui.h titleModifier = f1.h(modifier, spacing, 0.0F, 2);
            // 24 is the height shared by the title and both text lines. 100 and 200 are the
            // widths, so the title and the last line are equally wide.
            float lineHeight = 24;
            androidx.compose.ui.h titleLineModifier = u1.h(titleModifier, lineHeight);
            float shortLineWidth = 100;
            androidx.compose.foundation.layout.j.a(
                    ModifierExtensionsKt.placeholder(u1.l(titleLineModifier, shortLineWidth), true, 0L, null, 6),
                    composer, 0);
            // aspectRatio makes this block's height its width divided by 1.7777778, so it scales
            // with the available width.
            androidx.compose.foundation.layout.j.a(ModifierExtensionsKt.placeholder(
                    androidx.compose.foundation.layout.AspectRatioKt.aspectRatio(u1.g(f1.h(modifier, spacing, 0.0F, 2)), 1.7777778F, false),
                    true, 0L, null, 6), composer, 0);
            androidx.compose.foundation.layout.j.a(ModifierExtensionsKt.placeholder(
                    u1.l(u1.h(f1.h(modifier, spacing, 0.0F, 2), lineHeight), 200), true, 0L, null, 6), composer, 0);
            androidx.compose.foundation.layout.j.a(ModifierExtensionsKt.placeholder(
                    u1.l(u1.h(f1.h(modifier, spacing, 0.0F, 2), lineHeight), shortLineWidth), true, 0L, null, 6),
                    composer, 0);
            // The divider reuses the side inset of 16 but takes 1 where the text lines take 24,
            // and is filled with ThemeColors.divider.
            androidx.compose.foundation.layout.j.a(androidx.compose.foundation.i.c(
                    f1.h(u1.g(u1.h(modifier, 1)), spacing, 0.0F, 2), ThemeColors.divider), composer, 0);
            // Horizontal list of placeholder rows, remembered per item count
            androidx.compose.ui.h listModifier = f1.j(modifier, 0.0F, 0.0F, 0.0F, spacing, 7);
            androidx.compose.foundation.layout.d.h listArrangement = androidx.compose.foundation.layout.d.g(spacing);
            i1 contentPadding = f1.a(spacing, 0.0F, 2);
            Integer boxedItemCount = itemCount;
            composer.e(1157296644);
            // The rows lambda is rebuilt only when itemCount differs from the stored one or
            // nothing is stored yet. Recompositions with the same count reuse one
            // LatestTopicRowScope instance.
            boolean itemCountChanged = composer.G(boxedItemCount);
            Object itemsContent = composer.c0();
            if (itemCountChanged || itemsContent == androidx.compose.runtime.j.a.a) {
                itemsContent = new LatestTopicRowScope(itemCount);
                composer.J0(itemsContent);
            }
            composer.S(false);
            androidx.compose.foundation.lazy.e.b(listModifier, null, contentPadding, false, listArrangement, null, null,
                    false, (Function1) itemsContent, composer, 24966, 234);
            androidx.compose.animation.e.f(composer, false, false, true, false);
            composer.S(false);
        }
        // When a restart scope exists, LatestTopicRowRenderer gets the same changed and defaults,
        // so a re-run repeats the default handling. The itemCount it receives may already be the
        // substituted 4.
        g2 scope = composer.V();
        if (scope != null) {
            scope.a(new LatestTopicRowRenderer(itemCount, changed, defaults));
        }
    }
}
