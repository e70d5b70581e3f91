package com.torsano.navigation;

import com.torsano.core.LinkNavigator;

import javax.inject.Provider;

/**
 * The root-graph providers that the creator of the in-player link view model reads on each create.
 */
public final class LinkViewModelDependencies {
    public final Provider<LinkNavigator> linkNavigatorProvider;

    public LinkViewModelDependencies(Provider<LinkNavigator> linkNavigatorProvider) {
        this.linkNavigatorProvider = linkNavigatorProvider;
    }
}
