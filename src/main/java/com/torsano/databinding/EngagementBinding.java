/*
 * Binds an engagement layout whose three view slots are typed as plain View and cast back by the
 * typed getters. inflate() checks four child views in order, including a progress bar the binding
 * does not keep, and throws naming the first one missing. The getters cast on every call, so they
 * throw ClassCastException for a binding built with other view types.
 */
package com.torsano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.calvodex.formulae.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.torsano.ui.customviews.StorytellerAspectLayout;

public final class EngagementBinding implements androidx.viewbinding.ViewBinding {
    // Three view slots shared by two layouts (kind 0: storyteller_fragment_engagement, background
    // image / overlay container / player view; kind 1: QuizSummaryBinding, score text / share
    // button text / share button card).
    public final View topView;
    public final View bottomView;
    public final View overlayContainer;
    public final ViewGroup rootView;

    // kind is not used by the binding.
    public EngagementBinding(ViewGroup rootView, View topView, View bottomView, View overlayContainer, int kind) {
        this.rootView = rootView;
        this.topView = topView;
        this.bottomView = bottomView;
        this.overlayContainer = overlayContainer;
    }

    /** storyteller_engagement_backgroundImage (kind 0). */
    public AppCompatImageView getStorytellerEngagementBackgroundImage() {
        // The cast is done on each call, not at construction, so a wrongly typed slot fails only
        // when this getter is used.
        return (AppCompatImageView) topView;
    }

    /** storyteller_engagement_overlay_container (kind 0). */
    public FrameLayout getStorytellerEngagementOverlayContainer() {
        return (FrameLayout) bottomView;
    }

    /** storyteller_engagement_playerView (kind 0). */
    public StyledPlayerView getStorytellerEngagementPlayerView() {
        // Reads the slot named overlayContainer, which inflate() fills with the player view. The
        // overlay FrameLayout sits in bottomView instead.
        return (StyledPlayerView) overlayContainer;
    }

    /**
     * Inflates against parent without attaching, so parent only supplies layout params. id is
     * reassigned before each lookup so the exception names the first missing view; for example, a
     * missing player view leaves id at storyteller_engagement_playerView.
     */
    public static EngagementBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.storyteller_fragment_engagement, parent, false);
        int id = R.id.storyteller_content_progressBar;
        // The progress bar must exist, but the lookup result is discarded and the binding never
        // stores it.
        if (((ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, id)) != null) {
            id = R.id.storyteller_engagement_backgroundImage;
            AppCompatImageView backgroundImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (backgroundImage != null) {
                id = R.id.storyteller_engagement_overlay_container;
                FrameLayout overlayContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (overlayContainer != null) {
                    id = R.id.storyteller_engagement_playerView;
                    StyledPlayerView playerView = (StyledPlayerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (playerView != null) {
                        // The root must be a StorytellerAspectLayout, or the cast throws.
                        return new EngagementBinding((StorytellerAspectLayout) root, backgroundImage, overlayContainer, playerView, 0);
                    }
                }
            }
        }
        // The missing id is turned into its resource name for the message. An id with no name
        // makes getResourceName throw instead.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
