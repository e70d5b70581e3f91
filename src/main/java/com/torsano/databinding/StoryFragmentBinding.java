/*
 * Holds the views of a story fragment: a close-intercepting root, buttons, text views, images, a
 * progress bar, a guideline, a group and a view pager, each in a final field set once by the
 * constructor. Parameter names differ from the fields they feed, so the assignment order, not the
 * names, decides which view ends up in which field.
 */
package com.torsano.databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.torsano.ui.customviews.CloseInterceptingFrameLayout;
import com.torsano.ui.pager.progress.StoryProgressBar;

public final class StoryFragmentBinding implements androidx.viewbinding.ViewBinding {
    public final CloseInterceptingFrameLayout fragmentStory;
    public final AppCompatButton skipButton;
    public final FrameLayout overlayContainer;
    public final AppCompatImageButton pauseButton;
    public final Guideline guideline;
    public final AppCompatImageView coverImage;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView timeView;
    public final AppCompatTextView titleView;
    public final AppCompatImageView hintGradientTop;
    public final StoryProgressBar progressBar;
    public final LinearLayoutCompat liveContainer;
    public final AppCompatTextView counterText;
    public final AppCompatImageView nextImage;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so toggling
     * overlayGroup changes several views at once.
     */
    public final Group overlayGroup;
    public final ViewPager2 pager;
    public final AppCompatImageView arrowImage;

    /**
     * The parameters map to fields as follows: avatar goes to coverImage, counter to subtitleView,
     * publishedAt to timeView, subtitle to titleView, cover to hintGradientTop, actions to
     * liveContainer, title to counterText and prev to arrowImage. Callers must pass views in this
     * parameter order.
     */
    public StoryFragmentBinding(CloseInterceptingFrameLayout fragmentStory, AppCompatButton skip, FrameLayout mediaIndicatorOverlay, AppCompatImageButton pause, Guideline guideline, AppCompatImageView avatar, AppCompatTextView counter, AppCompatTextView publishedAt, AppCompatTextView subtitle, AppCompatImageView cover, StoryProgressBar progress, LinearLayoutCompat actions, AppCompatTextView title, AppCompatImageView next, Group group, ViewPager2 pager, AppCompatImageView prev) {
        this.fragmentStory = fragmentStory;
        this.skipButton = skip;
        this.overlayContainer = mediaIndicatorOverlay;
        this.pauseButton = pause;
        this.guideline = guideline;
        this.coverImage = avatar;
        this.subtitleView = counter;
        this.timeView = publishedAt;
        this.titleView = subtitle;
        this.hintGradientTop = cover;
        this.progressBar = progress;
        this.liveContainer = actions;
        this.counterText = title;
        this.nextImage = next;
        this.overlayGroup = group;
        this.pager = pager;
        this.arrowImage = prev;
    }

    @Override
    public CloseInterceptingFrameLayout getRoot() {
        return fragmentStory;
    }
}
