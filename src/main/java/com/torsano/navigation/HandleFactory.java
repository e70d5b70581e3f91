/*
 * Assisted factory for LinkViewModel. create takes the story id from the caller and fetches a
 * LinkNavigator from the stored dependencies' provider on each call, so each view model gets
 * whatever instance that provider returns.
 */
package com.torsano.navigation;

import com.torsano.core.LinkNavigator;

import javax.inject.Provider;

public final class HandleFactory implements LinkViewModel.LinkViewModelFactory {
    public final LinkViewModelDependencies provider;

    public HandleFactory(LinkViewModelDependencies provider) {
        this.provider = provider;
    }

    @Override
    public final LinkViewModel create(String storyId) {
        LinkNavigator linkNavigator = (LinkNavigator) ((Provider) provider.linkNavigatorProvider).get();
        return new LinkViewModel(storyId, linkNavigator);
    }
}
