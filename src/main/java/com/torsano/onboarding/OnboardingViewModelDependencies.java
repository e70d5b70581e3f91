/*
 * Carries three javax.inject providers (shared state holder, player, session controller) in public
 * final fields set once by the constructor. Because it holds providers rather than instances, the
 * view model creator can resolve the values through get() each time it builds a model.
 */
package com.torsano.onboarding;

import com.torsano.player.Player;
import com.torsano.preferences.SessionController;
import com.torsano.sharedstate.SharedStateHolder;

import javax.inject.Provider;

/**
 * The root-graph providers that the creator of the onboarding view model reads on each create.
 */
public final class OnboardingViewModelDependencies {
    public final Provider<SharedStateHolder> sharedStateHolderProvider;
    public final Provider<Player> playerProvider;
    public final Provider<SessionController> sessionControllerProvider;

    public OnboardingViewModelDependencies(Provider<SharedStateHolder> sharedStateHolderProvider, Provider<Player> playerProvider, Provider<SessionController> sessionControllerProvider) {
        this.sharedStateHolderProvider = sharedStateHolderProvider;
        this.playerProvider = playerProvider;
        this.sessionControllerProvider = sessionControllerProvider;
    }
}
