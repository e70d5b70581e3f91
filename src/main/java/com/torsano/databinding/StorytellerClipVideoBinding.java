package com.torsano.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.calvodex.formulae.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * storyteller_clip_video, included in storyteller_fragment_clip as storyteller_clip_video: the clip's
 * player view, its play-card image and the loading spinner.
 */
public final class StorytellerClipVideoBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar storytellerContentProgressBar;
    public final AppCompatImageView storytellerVideoPagePlaycardImage;
    public final StyledPlayerView storytellerVideoPagePlayerView;

    public StorytellerClipVideoBinding(FrameLayout rootView, ProgressBar storytellerContentProgressBar,
            AppCompatImageView storytellerVideoPagePlaycardImage, StyledPlayerView storytellerVideoPagePlayerView) {
        this.rootView = rootView;
        this.storytellerContentProgressBar = storytellerContentProgressBar;
        this.storytellerVideoPagePlaycardImage = storytellerVideoPagePlaycardImage;
        this.storytellerVideoPagePlayerView = storytellerVideoPagePlayerView;
    }

    /** Binds an inflated storyteller_clip_video; throws NullPointerException naming the first missing view. */
    public static StorytellerClipVideoBinding bind(View root) {
        int id = R.id.storyteller_content_progressBar;
        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (progressBar != null) {
            id = R.id.storyteller_videoPage_playcardImage;
            AppCompatImageView playcard = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (playcard != null) {
                id = R.id.storyteller_videoPage_playerView;
                StyledPlayerView playerView = (StyledPlayerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (playerView != null) {
                    return new StorytellerClipVideoBinding((FrameLayout) root, progressBar, playcard, playerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
