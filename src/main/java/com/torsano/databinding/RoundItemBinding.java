package com.torsano.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsano.ui.common.StorytellerListTextView;
import com.torsano.ui.customviews.StoryRoundItemConstraintLayout;

/**
 * The root is kept as row; there is no rootView field.
 */
public final class RoundItemBinding implements androidx.viewbinding.ViewBinding {
    public final StoryRoundItemConstraintLayout row;
    public final View emptyBorder;
    public final View middleBorder;
    public final View frame;
    public final ConstraintLayout wrapper;
    public final AppCompatImageView avatar;
    public final RelativeLayout container;
    public final AppCompatImageView background;
    public final StorytellerListTextView text;
    public final AppCompatImageView fake;
    public final LinearLayout labelContainer;
    public final StorytellerListTextView label;

    /**
     * Twelve views in field order, none checked for null; text and label share one type, so
     * swapping them still compiles.
     */
    public RoundItemBinding(StoryRoundItemConstraintLayout row, View emptyBorder, View middleBorder, View frame, ConstraintLayout wrapper, AppCompatImageView avatar, RelativeLayout container, AppCompatImageView background, StorytellerListTextView text, AppCompatImageView fake, LinearLayout labelContainer, StorytellerListTextView label) {
        this.row = row;
        this.emptyBorder = emptyBorder;
        this.middleBorder = middleBorder;
        this.frame = frame;
        this.wrapper = wrapper;
        this.avatar = avatar;
        this.container = container;
        this.background = background;
        this.text = text;
        this.fake = fake;
        this.labelContainer = labelContainer;
        this.label = label;
    }

    @Override
    public StoryRoundItemConstraintLayout getRoot() {
        return row;
    }
}
