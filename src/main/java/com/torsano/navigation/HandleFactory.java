package com.torsano.navigation;

import com.airbnb.lottie.animation.content.b;
import com.torsano.core.LinkNavigator;

import javax.inject.Provider;

/**
 * Creates a LinkViewModel per story id, fetching a LinkNavigator from the provider on every call.
 */
public final class HandleFactory implements LinkViewModel.LinkViewModelFactory {
    public final b provider;

    public HandleFactory(b provider) {
        this.provider = provider;
    }

    @Override
    public final LinkViewModel create(String storyId) {
        LinkNavigator linkNavigator = (LinkNavigator) ((Provider) provider.a).get();
        return new LinkViewModel(storyId, linkNavigator);
    }
}
