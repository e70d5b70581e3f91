package com.calvodex.formulae.common.base.components.pagerstate;

import androidx.compose.runtime.g0;
import androidx.compose.runtime.g0$b;
import androidx.compose.runtime.j;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PagerStateKt {
    @NotNull
    public static final ResizablePagerState rememberPagerState(int initialPage, int defaults, @Nullable j composer) {
        composer.e(1155334902);
        if ((defaults & 1) != 0) {
            initialPage = 0;
        }
        g0$b composerMarker = g0.a_4;
        // initialPage is the remember key, so a new value replaces the state and drops the page
        // the old one held.
        Integer key = Integer.valueOf(initialPage);
        composer.e(1157296644);
        boolean changed = composer.G(key);
        Object remembered = composer.f();
        // Create a new state when the key changed or nothing is remembered yet.
        if (changed || remembered == j.a.a) {
            remembered = new ResizablePagerState(initialPage);
            composer.A(remembered);
        }
        composer.E();
        ResizablePagerState resizablePagerState = (ResizablePagerState) remembered;
        composer.E();
        return resizablePagerState;
    }
}
