/*
 * Holds the views of a card-style story list item rooted in a StoryItemConstraintLayout, including
 * a card, images, live and unread indicator containers, and title text with its placeholder group.
 * Every field is final and set once by the constructor, which stores the eleven views it is given,
 * root included, without lookup or null check.
 */
package com.torsano.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.torsano.ui.common.StorytellerListTextView;
import com.torsano.ui.customviews.StoryItemConstraintLayout;

public final class StoryItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * getRoot() returns this row with its own type, so callers reach StoryItemConstraintLayout
     * members without casting.
     */
    public final StoryItemConstraintLayout row;
    public final CardView storytellerStoryItemCardView;
    public final AppCompatImageView storytellerStoryItemGradientBottom;
    public final AppCompatImageView storytellerStoryItemImageMain;
    public final RelativeLayout storytellerStoryItemLiveIndicatorContainer;
    public final AppCompatImageView storytellerStoryItemLiveIndicatorImage;
    public final StorytellerListTextView storytellerStoryItemLiveIndicatorText;
    public final AppCompatImageView storytellerStoryItemSnapshot;
    public final LinearLayout storytellerStoryItemTitlePlaceholderGroup;
    public final StorytellerListTextView storytellerStoryItemTitleText;
    /**
     * Shares the RelativeLayout type with the live indicator container, so the constructor cannot
     * tell the two apart.
     */
    public final RelativeLayout storytellerStoryItemUnreadIndicatorContainer;

    /**
     * Each argument goes straight into the field of the same name, in the same order. Four
     * AppCompatImageView, two StorytellerListTextView and two RelativeLayout parameters share
     * types, so a swapped pair still compiles and lands in the wrong fields.
     */
    public StoryItemBinding(StoryItemConstraintLayout row, CardView storytellerStoryItemCardView, AppCompatImageView storytellerStoryItemGradientBottom, AppCompatImageView storytellerStoryItemImageMain, RelativeLayout storytellerStoryItemLiveIndicatorContainer, AppCompatImageView storytellerStoryItemLiveIndicatorImage, StorytellerListTextView storytellerStoryItemLiveIndicatorText, AppCompatImageView storytellerStoryItemSnapshot, LinearLayout storytellerStoryItemTitlePlaceholderGroup, StorytellerListTextView storytellerStoryItemTitleText, RelativeLayout storytellerStoryItemUnreadIndicatorContainer) {
        this.row = row;
        this.storytellerStoryItemCardView = storytellerStoryItemCardView;
        this.storytellerStoryItemGradientBottom = storytellerStoryItemGradientBottom;
        this.storytellerStoryItemImageMain = storytellerStoryItemImageMain;
        this.storytellerStoryItemLiveIndicatorContainer = storytellerStoryItemLiveIndicatorContainer;
        this.storytellerStoryItemLiveIndicatorImage = storytellerStoryItemLiveIndicatorImage;
        this.storytellerStoryItemLiveIndicatorText = storytellerStoryItemLiveIndicatorText;
        this.storytellerStoryItemSnapshot = storytellerStoryItemSnapshot;
        this.storytellerStoryItemTitlePlaceholderGroup = storytellerStoryItemTitlePlaceholderGroup;
        this.storytellerStoryItemTitleText = storytellerStoryItemTitleText;
        this.storytellerStoryItemUnreadIndicatorContainer = storytellerStoryItemUnreadIndicatorContainer;
    }

    @Override
    public StoryItemConstraintLayout getRoot() {
        return row;
    }
}
