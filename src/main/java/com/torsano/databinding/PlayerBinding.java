/*
 * Holds a root layout, a progress bar and a thumbnail image for one content view. It declares no
 * inflate(), so callers build it through the constructor, and getRoot() returns the root typed as
 * StorytellerAspectLayout.
 */
package com.torsano.databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.torsano.ui.customviews.StorytellerAspectLayout;

/**
 * storyteller_fragment_image. The root is a StorytellerAspectLayout; the views are set once and never reassigned.
 */
public final class PlayerBinding implements androidx.viewbinding.ViewBinding {
    public final StorytellerAspectLayout rootView;
    public final ProgressBar storytellerContentProgressBar;
    public final AppCompatImageView thumbnail;

    public PlayerBinding(StorytellerAspectLayout rootView, ProgressBar progress, AppCompatImageView thumbnail) {
        this.rootView = rootView;
        this.storytellerContentProgressBar = progress;
        this.thumbnail = thumbnail;
    }

    @Override
    public StorytellerAspectLayout getRoot() {
        return rootView;
    }
}
