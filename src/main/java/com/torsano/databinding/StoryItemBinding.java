package com.torsano.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.torsano.ui.common.StorytellerListTextView;
import com.torsano.ui.customviews.StoryItemConstraintLayout;

/**
 * The root is kept as row; there is no rootView field.
 */
public final class StoryItemBinding implements androidx.viewbinding.ViewBinding {
    public final StoryItemConstraintLayout row;
    public final CardView cardView;
    public final AppCompatImageView label;
    public final AppCompatImageView liveImage;
    public final RelativeLayout overlayLayout;
    public final AppCompatImageView profileImage;
    public final StorytellerListTextView text;
    public final AppCompatImageView selectionCorner;
    public final LinearLayout overlayLabelLayout;
    public final StorytellerListTextView textLabel;
    public final RelativeLayout userRow;

    /**
     * Eleven views in field order; label, liveImage, profileImage and selectionCorner share one
     * type, as do overlayLayout and userRow, so swapped arguments still compile.
     */
    public StoryItemBinding(StoryItemConstraintLayout row, CardView cardView, AppCompatImageView label, AppCompatImageView liveImage, RelativeLayout overlayLayout, AppCompatImageView profileImage, StorytellerListTextView text, AppCompatImageView selectionCorner, LinearLayout overlayLabelLayout, StorytellerListTextView textLabel, RelativeLayout userRow) {
        this.row = row;
        this.cardView = cardView;
        this.label = label;
        this.liveImage = liveImage;
        this.overlayLayout = overlayLayout;
        this.profileImage = profileImage;
        this.text = text;
        this.selectionCorner = selectionCorner;
        this.overlayLabelLayout = overlayLabelLayout;
        this.textLabel = textLabel;
        this.userRow = userRow;
    }

    @Override
    public StoryItemConstraintLayout getRoot() {
        return row;
    }
}
