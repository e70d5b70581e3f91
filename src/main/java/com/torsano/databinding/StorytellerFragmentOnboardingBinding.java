/*
 * Pairs the onboarding screen's LinearLayout root with the nested binding of its instructions
 * container. It has no inflate or bind method, so whoever builds it supplies both objects.
 */
package com.torsano.databinding;

import android.widget.LinearLayout;

/**
 * storyteller_fragment_onboarding: a LinearLayout root holding the instructions container.
 */
public final class StorytellerFragmentOnboardingBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final StorytellerOnboardingContainerBinding storytellerOnboardingContainer;

    /**
     * Stores both references unchecked.
     */
    public StorytellerFragmentOnboardingBinding(LinearLayout rootView, StorytellerOnboardingContainerBinding storytellerOnboardingContainer) {
        this.rootView = rootView;
        this.storytellerOnboardingContainer = storytellerOnboardingContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
