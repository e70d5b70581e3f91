/*
 * ViewPager2 transformer computed only from each page's size and position; the empty Companion
 * holds nothing.
 */
package com.torsano.pager.internal;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.NotNull;

public final class DepthPageTransformer implements ViewPager2.PageTransformer {
    @NotNull
    public static final Companion Companion = new Companion();

    // Shrinks pages next to the current one and shifts them horizontally toward it.
    @Override
    public final void transformPage(@NotNull View view, float position) {
        // Pages more than one page away return early and keep whatever translation and scale they
        // were last given.
        if (!(position >= -1.0f && position <= 1.0f)) {
            return;
        }
        float height = view.getHeight();
        // The factor equals |position| up to 0.05 and stays at 0.05 beyond that. For example, a
        // 1000 by 2000 view at position 0.5 gives width2 = 50 and height2 = 25, so the translation
        // is 50/1.2 − 25 ≈ 16.7.
        float maxWidth = 1.0f - Math.max(0.95f, 1.0f - Math.abs(position));
        float width2 = (height * maxWidth) / 2.0f;
        float height2 = (view.getWidth() * maxWidth) / 2.0f;
        view.setPivotY(height * 0.5f);
        if (position < 0.0f) {
            view.setTranslationX(height2 - (width2 / 1.2f));
        } else {
            view.setTranslationX((width2 / 1.2f) + -height2);
        }
        // Scale falls linearly from 1 at position 0 to about 0.78 at |position| = 1.
        view.setScaleX(1.0f - (Math.abs(position) / 4.5f));
        view.setScaleY(1.0f - (Math.abs(position) / 4.5f));
    }


    public static final class Companion {
    }
}
