/*
 * Holds sixteen child views of a story controls layout plus its ConstraintLayout root as final
 * public fields. They are filled only through the constructor, in parameter order, with no
 * inflation or null check here, and getRoot() returns the root.
 */
package com.torsano.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StoryControlsBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    /**
     * topOverlay, bottomOverlay and shadow are typed as plain View, so any view is accepted there,
     * and callers cast before using subtype members.
     */
    public final View topOverlay;
    public final AppCompatImageButton likeButton;
    public final View bottomOverlay;
    public final View shadow;
    public final AppCompatImageView badge;
    public final AppCompatTextView likeText;
    public final AppCompatTextView more;
    public final AppCompatImageView icon;
    public final AppCompatTextView shareText;
    public final AppCompatImageButton shareButton;
    public final AppCompatImageButton actionButton;
    public final AppCompatImageView image;
    public final AppCompatTextView titleText;
    /**
     * Typed as com.airbnb.lottie.parser.j. It is the last constructor argument and is stored
     * without any check.
     */
    public final com.airbnb.lottie.parser.j container;

    /**
     * Several parameters share a type: three AppCompatImageButton, three AppCompatImageView, four
     * AppCompatTextView and two AppCompatButton. Arguments passed out of order therefore still
     * compile and end up in other fields.
     */
    public StoryControlsBinding(ConstraintLayout rootView, AppCompatButton primaryButton, AppCompatButton secondaryButton, View topOverlay, AppCompatImageButton likeButton, View bottomOverlay, View shadow, AppCompatImageView badge, AppCompatTextView likeText, AppCompatTextView more, AppCompatImageView icon, AppCompatTextView shareText, AppCompatImageButton shareButton, AppCompatImageButton actionButton, AppCompatImageView image, AppCompatTextView titleText, com.airbnb.lottie.parser.j container) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.topOverlay = topOverlay;
        this.likeButton = likeButton;
        this.bottomOverlay = bottomOverlay;
        this.shadow = shadow;
        this.badge = badge;
        this.likeText = likeText;
        this.more = more;
        this.icon = icon;
        this.shareText = shareText;
        this.shareButton = shareButton;
        this.actionButton = actionButton;
        this.image = image;
        this.titleText = titleText;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
