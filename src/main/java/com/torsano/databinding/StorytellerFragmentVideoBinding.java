/*
 * Wraps an already inflated video layout. bind looks up four children by id in a fixed order,
 * nesting each lookup inside the previous null check and keeping id at the last id tried. When a
 * lookup fails, the thrown message names exactly that view, and later ids are never looked up. The
 * root itself must be a StorytellerAspectLayout, since bind casts it.
 */
package com.torsano.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.calvodex.formulae.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.torsano.ui.customviews.StorytellerAspectLayout;

/**
 * storyteller_fragment_video: the video page (VideoFragment); the fields named by the layout's ids.
 */
public final class StorytellerFragmentVideoBinding implements androidx.viewbinding.ViewBinding {
    public final StorytellerAspectLayout rootView;
    public final ProgressBar storytellerContentProgressBar;
    public final AppCompatImageButton storytellerVideoPageRefreshBtn;
    public final AppCompatImageView storytellerVideoPagePlaycardImage;
    public final StyledPlayerView storytellerVideoPagePlayerView;

    public StorytellerFragmentVideoBinding(StorytellerAspectLayout rootView, ProgressBar storytellerContentProgressBar,
            AppCompatImageButton storytellerVideoPageRefreshBtn, AppCompatImageView storytellerVideoPagePlaycardImage,
            StyledPlayerView storytellerVideoPagePlayerView) {
        this.rootView = rootView;
        this.storytellerContentProgressBar = storytellerContentProgressBar;
        this.storytellerVideoPageRefreshBtn = storytellerVideoPageRefreshBtn;
        this.storytellerVideoPagePlaycardImage = storytellerVideoPagePlaycardImage;
        this.storytellerVideoPagePlayerView = storytellerVideoPagePlayerView;
    }

    /** Binds an inflated storyteller_fragment_video; throws NullPointerException naming the first missing view. */
    public static StorytellerFragmentVideoBinding bind(View root) {
        // id is reassigned before each lookup so the final throw reports the first failing one. If
        // both the progress bar and the player view are absent, the message names
        // storyteller_content_progressBar.
        int id = R.id.storyteller_content_progressBar;
        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (progressBar != null) {
            id = R.id.storyteller_videoPage_refreshBtn;
            AppCompatImageButton refresh = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (refresh != null) {
                id = R.id.storyteller_videoPage_playcardImage;
                AppCompatImageView playcard = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (playcard != null) {
                    id = R.id.storyteller_videoPage_playerView;
                    StyledPlayerView playerView = (StyledPlayerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (playerView != null) {
                        // The root cast throws ClassCastException, not NullPointerException, if
                        // the view passed in has another type; the clip binding passes its
                        // views[0] here.
                        return new StorytellerFragmentVideoBinding((StorytellerAspectLayout) root, progressBar, refresh, playcard, playerView);
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public StorytellerAspectLayout getRoot() {
        return rootView;
    }
}
