/*
 * Holds the sixteen child views of the gesture instructions block under a FrameLayout root. These
 * are a title and subtitle, a start button with its CardView, and four gesture rows (back,
 * forward, move, pause), each with an icon, a title and a subtitle. The class does no lookup of
 * its own: the constructor stores the views it is handed without checks, so a null passed in stays
 * null in the field.
 */
package com.torsano.databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

/**
 * The gesture instructions inside storyteller_fragment_onboarding (container storyteller_onboarding_container).
 * Bound by hand in OnboardingActivity, which passes the views in this order.
 */
public final class StorytellerOnboardingContainerBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    /**
     * Within each gesture row the fields run icon, subtitle, title, the same order the constructor
     * takes them in.
     */
    public final AppCompatImageView storytellerOnboardingBackGestureIconView;
    public final AppCompatTextView storytellerOnboardingBackGestureSubTitleView;
    public final AppCompatTextView storytellerOnboardingBackGestureTitleView;
    public final AppCompatImageView storytellerOnboardingForwardGestureIconView;
    public final AppCompatTextView storytellerOnboardingForwardGestureSubTitleView;
    public final AppCompatTextView storytellerOnboardingForwardGestureTitleView;
    public final AppCompatImageView storytellerOnboardingMoveGestureIconView;
    public final AppCompatTextView storytellerOnboardingMoveGestureSubTitleView;
    public final AppCompatTextView storytellerOnboardingMoveGestureTitleView;
    public final AppCompatImageView storytellerOnboardingPauseGestureIconView;
    public final AppCompatTextView storytellerOnboardingPauseGestureSubTitleView;
    public final AppCompatTextView storytellerOnboardingPauseGestureTitleView;
    public final AppCompatButton storytellerOnboardingStartBtn;
    public final CardView storytellerOnboardingStartBtnContainer;
    public final AppCompatTextView storytellerOnboardingSubTitleView;
    public final AppCompatTextView storytellerOnboardingTitleView;

    /**
     * Parameters run back, forward, move, pause, then the start button, its card, the subtitle and
     * the title, with subtitle before title throughout. Many parameters share the
     * AppCompatTextView type, so swapping a title and a subtitle still compiles but puts each text
     * in the other view.
     */
    public StorytellerOnboardingContainerBinding(FrameLayout rootView,
            AppCompatImageView backGestureIconView, AppCompatTextView backGestureSubTitleView, AppCompatTextView backGestureTitleView,
            AppCompatImageView forwardGestureIconView, AppCompatTextView forwardGestureSubTitleView, AppCompatTextView forwardGestureTitleView,
            AppCompatImageView moveGestureIconView, AppCompatTextView moveGestureSubTitleView, AppCompatTextView moveGestureTitleView,
            AppCompatImageView pauseGestureIconView, AppCompatTextView pauseGestureSubTitleView, AppCompatTextView pauseGestureTitleView,
            AppCompatButton startBtn, CardView startBtnContainer, AppCompatTextView subTitleView, AppCompatTextView titleView) {
        this.rootView = rootView;
        this.storytellerOnboardingBackGestureIconView = backGestureIconView;
        this.storytellerOnboardingBackGestureSubTitleView = backGestureSubTitleView;
        this.storytellerOnboardingBackGestureTitleView = backGestureTitleView;
        this.storytellerOnboardingForwardGestureIconView = forwardGestureIconView;
        this.storytellerOnboardingForwardGestureSubTitleView = forwardGestureSubTitleView;
        this.storytellerOnboardingForwardGestureTitleView = forwardGestureTitleView;
        this.storytellerOnboardingMoveGestureIconView = moveGestureIconView;
        this.storytellerOnboardingMoveGestureSubTitleView = moveGestureSubTitleView;
        this.storytellerOnboardingMoveGestureTitleView = moveGestureTitleView;
        this.storytellerOnboardingPauseGestureIconView = pauseGestureIconView;
        this.storytellerOnboardingPauseGestureSubTitleView = pauseGestureSubTitleView;
        this.storytellerOnboardingPauseGestureTitleView = pauseGestureTitleView;
        this.storytellerOnboardingStartBtn = startBtn;
        this.storytellerOnboardingStartBtnContainer = startBtnContainer;
        this.storytellerOnboardingSubTitleView = subTitleView;
        this.storytellerOnboardingTitleView = titleView;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns only this container's FrameLayout; the whole screen's root belongs to
        // StorytellerFragmentOnboardingBinding.
        return rootView;
    }
}
