/*
 * Binds the story pager activity layout. inflate() inflates it, looks up four required child views
 * by id in a fixed order, and either returns a binding holding them with the root or throws at the
 * first lookup that fails. The fields are final and set once in the constructor, and the two extra
 * getters return two of them.
 */
package com.torsano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calvodex.formulae.R;

public final class ActivityPagerBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ViewPager2 storytellerStoryPager;
    public final View storytellerStoryPagerContainer;
    public final AppCompatImageView storytellerStoryPagerPlaycard;
    public final ProgressBar storytellerStoryPagerProgressBar;

    public ActivityPagerBinding(ConstraintLayout rootView, ViewPager2 storyPager, View storyPagerContainer, AppCompatImageView storyPagerPlaycard, ProgressBar storyPagerProgressBar) {
        this.rootView = rootView;
        this.storytellerStoryPager = storyPager;
        this.storytellerStoryPagerContainer = storyPagerContainer;
        this.storytellerStoryPagerPlaycard = storyPagerPlaycard;
        this.storytellerStoryPagerProgressBar = storyPagerProgressBar;
    }

    /**
     * id is reassigned before each required lookup, so when a lookup returns null the nested
     * checks fall through with id still naming that view. For example, a missing playcard leaves
     * id at storyteller_storyPager_playcard, and the exception names it. Lookups after a failed
     * one are never made.
     */
    public static ActivityPagerBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is attached nowhere and its
        // XML layout params are not applied.
        View rootView = inflater.inflate(R.layout.storyteller_activity_pager, null, false);
        // Optional view: looked up without a null check and not kept by the binding.
        ConstraintLayout cardViewContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                R.id.storyteller_storyFragment_cardView_Container);
        int id = R.id.storyteller_storyPager;
        ViewPager2 storyPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (storyPager != null) {
            id = R.id.storyteller_storyPager_container;
            View storyPagerContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (storyPagerContainer != null) {
                id = R.id.storyteller_storyPager_playcard;
                AppCompatImageView storyPagerPlaycard = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (storyPagerPlaycard != null) {
                    id = R.id.storyteller_storyPager_progressBar;
                    ProgressBar storyPagerProgressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (storyPagerProgressBar != null) {
                        // The cast assumes the layout root is a ConstraintLayout. Any other root
                        // type throws ClassCastException here, after all four views were found.
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        return new ActivityPagerBinding(root, storyPager, storyPagerContainer, storyPagerPlaycard, storyPagerProgressBar);
                    }
                }
            }
        }
        // Turns the id into its full resource name for the message. getResourceName throws
        // Resources.NotFoundException for an id without a name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The play card under another name (liststate's transition listener). */
    public AppCompatImageView getPlayCard() {
        return storytellerStoryPagerPlaycard;
    }

    /** The story pager under another name (liststate's transition listener). */
    public ViewPager2 getPager() {
        return storytellerStoryPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
