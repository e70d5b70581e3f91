package com.torsano.poll2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The views of one item on a story page. Every getter except getImageView returns non-null.
 */
public interface StoryItemViews {
    @NotNull
    AppCompatTextView getTitleView();

    @NotNull
    Guideline getGuideline();

    @NotNull
    View getContainer();

    @NotNull
    AppCompatTextView getSubtitleView();

    @NotNull
    ConstraintLayout getRoot();

    /**
     * Null when the item has no image, so callers must check before use.
     */
    @Nullable
    AppCompatImageView getImageView();

}
