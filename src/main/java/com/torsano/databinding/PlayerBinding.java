package com.torsano.databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.torsano.ui.customviews.StorytellerAspectLayout;

/**
 * The root is a StorytellerAspectLayout; progress and thumbnail are set once and never reassigned.
 */
public final class PlayerBinding implements androidx.viewbinding.ViewBinding {
    public final StorytellerAspectLayout rootView;
    public final ProgressBar progress;
    public final AppCompatImageView thumbnail;

    public PlayerBinding(StorytellerAspectLayout rootView, ProgressBar progress, AppCompatImageView thumbnail) {
        this.rootView = rootView;
        this.progress = progress;
        this.thumbnail = thumbnail;
    }

    @Override
    public StorytellerAspectLayout getRoot() {
        return rootView;
    }
}
