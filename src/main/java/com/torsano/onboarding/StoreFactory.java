package com.torsano.onboarding;

import com.airbnb.lottie.animation.keyframe.h;
import com.torsano.player.Player;
import com.torsano.preferences.SessionController;
import com.torsano.sharedstate.SharedStateHolder;

import javax.inject.Provider;

/**
 * Builds an OnboardingViewModel per story id.
 */
public final class StoreFactory implements OnboardingViewModel.Factory {
    public final h holder;

    public StoreFactory(h holder) {
        this.holder = holder;
    }

    @Override
    public final OnboardingViewModel create(String storyId) {
        h other = this.holder;
        // The three dependencies are re-fetched from the holder's providers on every create.
        // Nothing is cached across calls.
        SharedStateHolder sharedStateHolder = (SharedStateHolder) ((Provider) other.a).get();
        Player player = (Player) ((Provider) other.b).get();
        SessionController sessionController = (SessionController) ((Provider) other.c).get();
        return new OnboardingViewModel(storyId, sharedStateHolder, player, sessionController);
    }
}
