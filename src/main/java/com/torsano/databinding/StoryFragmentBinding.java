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

/**
 * The root is kept as fragmentStory, a CloseInterceptingFrameLayout; there is no rootView field.
 */
public final class StoryFragmentBinding implements androidx.viewbinding.ViewBinding {
    public final CloseInterceptingFrameLayout fragmentStory;
    public final AppCompatButton skip;
    public final FrameLayout mediaIndicatorOverlay;
    public final AppCompatImageButton pause;
    public final Guideline guideline;
    public final AppCompatImageView avatar;
    public final AppCompatTextView counter;
    public final AppCompatTextView publishedAt;
    public final AppCompatTextView subtitle;
    public final AppCompatImageView cover;
    public final StoryProgressBar progress;
    public final LinearLayoutCompat actions;
    public final AppCompatTextView title;
    public final AppCompatImageView next;
    public final Group group;
    public final ViewPager2 pager;
    public final AppCompatImageView prev;

    /**
     * Seventeen views in field order, none checked for null; guideline and group are
     * ConstraintLayout helpers, and the many shared types let swapped arguments compile.
     */
    public StoryFragmentBinding(CloseInterceptingFrameLayout fragmentStory, AppCompatButton skip, FrameLayout mediaIndicatorOverlay, AppCompatImageButton pause, Guideline guideline, AppCompatImageView avatar, AppCompatTextView counter, AppCompatTextView publishedAt, AppCompatTextView subtitle, AppCompatImageView cover, StoryProgressBar progress, LinearLayoutCompat actions, AppCompatTextView title, AppCompatImageView next, Group group, ViewPager2 pager, AppCompatImageView prev) {
        this.fragmentStory = fragmentStory;
        this.skip = skip;
        this.mediaIndicatorOverlay = mediaIndicatorOverlay;
        this.pause = pause;
        this.guideline = guideline;
        this.avatar = avatar;
        this.counter = counter;
        this.publishedAt = publishedAt;
        this.subtitle = subtitle;
        this.cover = cover;
        this.progress = progress;
        this.actions = actions;
        this.title = title;
        this.next = next;
        this.group = group;
        this.pager = pager;
        this.prev = prev;
    }

    @Override
    public CloseInterceptingFrameLayout getRoot() {
        return fragmentStory;
    }
}
