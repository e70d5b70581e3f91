/*
 * Dagger factory that builds an AdDtoRepo from an AuthorizedApiService and a Logger. It reads both
 * providers anew on each get() call, so those providers decide scoping.
 */
package com.torsano.stories;

import com.torsano.api2.AuthorizedApiService;
import com.torsano.logging.Logger;

import javax.inject.Provider;

public final class PairProvider implements dagger.internal.Factory {
    public final Provider<AuthorizedApiService> firstProvider;
    public final Provider<Logger> secondProvider;

    public PairProvider(Provider<AuthorizedApiService> provider, Provider<Logger> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    @Override
    public final Object get() {
        return new AdDtoRepo(this.firstProvider.get(), this.secondProvider.get());
    }
}
