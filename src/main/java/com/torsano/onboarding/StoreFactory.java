/*
 * Builds OnboardingViewModel instances for a given story id. On every create call it pulls a
 * SharedStateHolder, a Player and a SessionController from the dependency holder.
 */
package com.torsano.onboarding;

import com.torsano.player.Player;
import com.torsano.preferences.SessionController;
import com.torsano.sharedstate.SharedStateHolder;

import javax.inject.Provider;

public final class StoreFactory implements OnboardingViewModel.Factory {
    public final OnboardingViewModelDependencies holder;

    public StoreFactory(OnboardingViewModelDependencies holder) {
        this.holder = holder;
    }

    @Override
    public final OnboardingViewModel create(String storyId) {
        // Each provider field is cast to a raw Provider and its result to the expected type, so a
        // binding of the wrong type fails here with a ClassCastException.
        OnboardingViewModelDependencies other = this.holder;
        SharedStateHolder sharedStateHolder = (SharedStateHolder) ((Provider) other.sharedStateHolderProvider).get();
        Player player = (Player) ((Provider) other.playerProvider).get();
        SessionController sessionController = (SessionController) ((Provider) other.sessionControllerProvider).get();
        return new OnboardingViewModel(storyId, sharedStateHolder, player, sessionController);
    }
}
