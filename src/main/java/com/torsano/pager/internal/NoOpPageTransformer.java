/*
 * Page transformer that leaves every page untouched, so pages scroll with no extra scaling or
 * offset.
 */
package com.torsano.pager.internal;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.NotNull;

public final class NoOpPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(@NotNull View view, float position) {
    }
}
