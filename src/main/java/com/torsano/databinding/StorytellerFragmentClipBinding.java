/*
 * Holds the views of one inflated clip layout so callers reach them by field instead of by id
 * lookups. inflate builds the root detached, attaches it only on request, then resolves sixteen
 * child ids in a fixed order into an array whose positions line up with the constructor's
 * parameters after the root. The first child is a nested video layout handed to
 * StorytellerFragmentVideoBinding.bind, so a missing view inside it throws as well. getRoot
 * returns the FrameLayout root to satisfy the ViewBinding contract.
 */
package com.torsano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvodex.formulae.R;

/**
 * storyteller_fragment_clip: one clip in the clip pager (ClipFragment). Field names are the ones
 * ClipFragment reads.
 */
public final class StorytellerFragmentClipBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The inflated layout's root, cast to FrameLayout in inflate; if the layout's root changes
     * type, that cast throws ClassCastException.
     */
    public final FrameLayout rootView;
    /**
     * Nested binding built from the view at ids[0], which bind checks for its own four children.
     */
    public final StorytellerFragmentVideoBinding storytellerClipVideo;
    public final View storytellerClipFragmentGradient;
    public final FrameLayout storytellerClipFragmentContentView;
    public final AppCompatImageView storytellerClipFragmentCloseBtn;
    public final AppCompatImageView storytellerClipFragmentHeaderImage;
    public final AppCompatTextView storytellerClipFragmentHeaderTitle;
    public final AppCompatTextView storytellerClipFragmentHeaderSubtitle;
    public final AppCompatButton storytellerClipFragmentActionBtn;
    public final View storytellerClipFragmentActionSpacer;
    public final AppCompatButton storytellerClipFragmentActionSecondaryBtn;
    public final AppCompatImageView storytellerClipFragmentLikeBtn;
    public final AppCompatTextView storytellerClipFragmentLikeCount;
    public final AppCompatImageView storytellerClipFragmentShareBtn;
    public final AppCompatTextView storytellerClipFragmentShareCount;
    public final AppCompatImageView storytellerClipFragmentPlayBtn;
    public final AppCompatImageView storytellerClipFragmentRefreshBtn;

    /**
     * Stores the views as given, with no null checks; inflate is the path that guarantees every
     * one was found.
     */
    public StorytellerFragmentClipBinding(FrameLayout rootView, StorytellerFragmentVideoBinding storytellerClipVideo,
            View storytellerClipFragmentGradient, FrameLayout storytellerClipFragmentContentView,
            AppCompatImageView storytellerClipFragmentCloseBtn, AppCompatImageView storytellerClipFragmentHeaderImage,
            AppCompatTextView storytellerClipFragmentHeaderTitle, AppCompatTextView storytellerClipFragmentHeaderSubtitle,
            AppCompatButton storytellerClipFragmentActionBtn, View storytellerClipFragmentActionSpacer,
            AppCompatButton storytellerClipFragmentActionSecondaryBtn, AppCompatImageView storytellerClipFragmentLikeBtn,
            AppCompatTextView storytellerClipFragmentLikeCount, AppCompatImageView storytellerClipFragmentShareBtn,
            AppCompatTextView storytellerClipFragmentShareCount, AppCompatImageView storytellerClipFragmentPlayBtn,
            AppCompatImageView storytellerClipFragmentRefreshBtn) {
        this.rootView = rootView;
        this.storytellerClipVideo = storytellerClipVideo;
        this.storytellerClipFragmentGradient = storytellerClipFragmentGradient;
        this.storytellerClipFragmentContentView = storytellerClipFragmentContentView;
        this.storytellerClipFragmentCloseBtn = storytellerClipFragmentCloseBtn;
        this.storytellerClipFragmentHeaderImage = storytellerClipFragmentHeaderImage;
        this.storytellerClipFragmentHeaderTitle = storytellerClipFragmentHeaderTitle;
        this.storytellerClipFragmentHeaderSubtitle = storytellerClipFragmentHeaderSubtitle;
        this.storytellerClipFragmentActionBtn = storytellerClipFragmentActionBtn;
        this.storytellerClipFragmentActionSpacer = storytellerClipFragmentActionSpacer;
        this.storytellerClipFragmentActionSecondaryBtn = storytellerClipFragmentActionSecondaryBtn;
        this.storytellerClipFragmentLikeBtn = storytellerClipFragmentLikeBtn;
        this.storytellerClipFragmentLikeCount = storytellerClipFragmentLikeCount;
        this.storytellerClipFragmentShareBtn = storytellerClipFragmentShareBtn;
        this.storytellerClipFragmentShareCount = storytellerClipFragmentShareCount;
        this.storytellerClipFragmentPlayBtn = storytellerClipFragmentPlayBtn;
        this.storytellerClipFragmentRefreshBtn = storytellerClipFragmentRefreshBtn;
    }

    /** Inflates into parent (attached only if attachToParent); throws NullPointerException naming the first missing view. */
    public static StorytellerFragmentClipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards means parent only supplies layout params
        // here; when attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.storyteller_fragment_clip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Index i here must match the cast applied to views[i] below. Inserting an id shifts every
        // later index: adding one before likeBtn moves it from 10 to 11, so views[10] would be
        // cast to the wrong type.
        int[] ids = {
                R.id.storyteller_clip_video, R.id.storyteller_clipFragment_gradient, R.id.storyteller_clipFragment_contentView,
                R.id.storyteller_clipFragment_closeBtn, R.id.storyteller_clipFragment_headerImage,
                R.id.storyteller_clipFragment_headerTitle, R.id.storyteller_clipFragment_headerSubtitle,
                R.id.storyteller_clipFragment_actionBtn, R.id.storyteller_clipFragment_actionSpacer,
                R.id.storyteller_clipFragment_actionSecondaryBtn, R.id.storyteller_clipFragment_likeBtn,
                R.id.storyteller_clipFragment_likeCount, R.id.storyteller_clipFragment_shareBtn,
                R.id.storyteller_clipFragment_shareCount, R.id.storyteller_clipFragment_playBtn,
                R.id.storyteller_clipFragment_refreshBtn
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches beneath root rather than matching root itself.
            views[i] = androidx.viewbinding.ViewBindings.findChildViewById(root, ids[i]);
            // Fails fast on the first missing id in array order. If both likeBtn (index 10) and
            // playBtn (index 14) are absent, only likeBtn is named, as its package-qualified
            // resource name.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Only views[1] and views[8] stay plain View; every other child is cast to its widget
        // type, and views[0] is re-wrapped by bind rather than cast.
        return new StorytellerFragmentClipBinding((FrameLayout) root, StorytellerFragmentVideoBinding.bind(views[0]), views[1],
                (FrameLayout) views[2], (AppCompatImageView) views[3], (AppCompatImageView) views[4],
                (AppCompatTextView) views[5], (AppCompatTextView) views[6], (AppCompatButton) views[7], views[8],
                (AppCompatButton) views[9], (AppCompatImageView) views[10], (AppCompatTextView) views[11],
                (AppCompatImageView) views[12], (AppCompatTextView) views[13], (AppCompatImageView) views[14],
                (AppCompatImageView) views[15]);
    }

    @Override
    public FrameLayout getRoot() {
        // The same root instance on every call.
        return rootView;
    }
}
