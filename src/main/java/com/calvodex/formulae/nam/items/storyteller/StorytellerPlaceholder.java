package com.calvodex.formulae.nam.items.storyteller;

import androidx.compose.foundation.layout.i1;
import androidx.compose.foundation.layout.u1;
import androidx.compose.runtime.g0;
import androidx.compose.runtime.g2;
import androidx.compose.runtime.j;
import androidx.compose.runtime.k;
import androidx.compose.ui.h;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class StorytellerPlaceholder {
    public static final void StorytellerPlaceholderContent(int itemCount, int changed, int defaults,
            @Nullable j parentComposer) {
        k composer = parentComposer.o(-61292233);
        int defaultItemCount = defaults & 1;
        int dirty;
        if (defaultItemCount != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.i(itemCount) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.r()) {
            composer.w();
        } else {
            if (defaultItemCount != 0) {
                itemCount = 10;
            }
            g0.b traceInfo = g0.a_4;
            h size = u1.h(u1.g(h.a.a), 100);
            float spacing = 8;
            i1 contentPadding = new i1(spacing, spacing, spacing, spacing);
            androidx.compose.foundation.layout.d.h arrangement = androidx.compose.foundation.layout.d.g(spacing);
            Integer boxedItemCount = itemCount;
            composer.e(1157296644);
            boolean itemCountChanged = composer.G(boxedItemCount);
            Object itemsContent = composer.c0();
            // Rebuild the row items only when the item count changes
            if (itemCountChanged || itemsContent == j.a.a) {
                itemsContent = new StorytellerRowItemContent(itemCount);
                composer.J0(itemsContent);
            }
            composer.S(false);
            androidx.compose.foundation.lazy.e.b(size, null, contentPadding, false, arrangement, null, null, false,
                    (Function1) itemsContent, composer, 24966, 234);
        }
        g2 scope = composer.V();
        if (scope != null) {
            scope.a(new StorytellerComposablecall(itemCount, changed, defaults));
        }
    }
}
