/*
 * Holds the views of a round story list item, such as border views, images, a live indicator and
 * title text, as final fields set once by the constructor, with the row returned as root. It
 * declares no inflation or lookup, so whoever constructs it decides which view lands in each slot.
 */
package com.torsano.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsano.ui.common.StorytellerListTextView;
import com.torsano.ui.customviews.StoryRoundItemConstraintLayout;

public final class RoundItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * getRoot() returns this row typed as StoryRoundItemConstraintLayout, so callers need no cast.
     */
    public final StoryRoundItemConstraintLayout row;
    /**
     * The three border fields are typed as plain View, so any view can fill them, and callers must
     * cast before using subtype methods.
     */
    public final View storytellerStoryItemImageBorderLive;
    public final View storytellerStoryItemImageBorderPlaceholder;
    public final View storytellerStoryItemImageBorderUnread;
    public final ConstraintLayout storytellerStoryItemImageContainer;
    public final AppCompatImageView storytellerStoryItemImageMain;
    public final RelativeLayout storytellerStoryItemLiveIndicatorContainer;
    public final AppCompatImageView storytellerStoryItemLiveIndicatorImage;
    public final StorytellerListTextView storytellerStoryItemLiveIndicatorText;
    /**
     * The snapshot shares the AppCompatImageView type with the main image and the live indicator
     * image. The compiler therefore cannot tell these three constructor slots apart either.
     */
    public final AppCompatImageView storytellerStoryItemSnapshot;
    public final LinearLayout storytellerStoryItemTitlePlaceholderGroup;
    public final StorytellerListTextView storytellerStoryItemTitleText;

    /**
     * Twelve views in field order, none checked for null; the live-indicator text and the title
     * text share one type, so swapping them still compiles.
     */
    public RoundItemBinding(StoryRoundItemConstraintLayout row, View storytellerStoryItemImageBorderLive, View storytellerStoryItemImageBorderPlaceholder, View storytellerStoryItemImageBorderUnread, ConstraintLayout storytellerStoryItemImageContainer, AppCompatImageView storytellerStoryItemImageMain, RelativeLayout storytellerStoryItemLiveIndicatorContainer, AppCompatImageView storytellerStoryItemLiveIndicatorImage, StorytellerListTextView storytellerStoryItemLiveIndicatorText, AppCompatImageView storytellerStoryItemSnapshot, LinearLayout storytellerStoryItemTitlePlaceholderGroup, StorytellerListTextView storytellerStoryItemTitleText) {
        this.row = row;
        this.storytellerStoryItemImageBorderLive = storytellerStoryItemImageBorderLive;
        this.storytellerStoryItemImageBorderPlaceholder = storytellerStoryItemImageBorderPlaceholder;
        this.storytellerStoryItemImageBorderUnread = storytellerStoryItemImageBorderUnread;
        this.storytellerStoryItemImageContainer = storytellerStoryItemImageContainer;
        this.storytellerStoryItemImageMain = storytellerStoryItemImageMain;
        this.storytellerStoryItemLiveIndicatorContainer = storytellerStoryItemLiveIndicatorContainer;
        this.storytellerStoryItemLiveIndicatorImage = storytellerStoryItemLiveIndicatorImage;
        this.storytellerStoryItemLiveIndicatorText = storytellerStoryItemLiveIndicatorText;
        this.storytellerStoryItemSnapshot = storytellerStoryItemSnapshot;
        this.storytellerStoryItemTitlePlaceholderGroup = storytellerStoryItemTitlePlaceholderGroup;
        this.storytellerStoryItemTitleText = storytellerStoryItemTitleText;
    }

    @Override
    public StoryRoundItemConstraintLayout getRoot() {
        // The field is final, so every call returns the same row object.
        return row;
    }
}
