/*
 * Dagger factory that builds a new ClipAdsPolicy on every get(). It asks each of its three
 * providers for one value and passes them to the constructor.
 */
package com.torsano.clipads;

import com.torsano.state.StateFlowProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipAdsPolicyFactory
implements Factory {
    public final Provider<Placeholder> clientProvider;
    public final Provider<StateFlowProvider> configProvider;
    public final Provider<GetClientAdsUseCase> holderProvider;
    
    public ClipAdsPolicyFactory(Provider<StateFlowProvider> configProvider, Provider<Placeholder> clientProvider, Provider<GetClientAdsUseCase> holderProvider) {
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.holderProvider = holderProvider;
    }
    
    @Override
    public final Object get() {
        final StateFlowProvider value = this.configProvider.get();
        final Placeholder value2 = this.clientProvider.get();
        final GetClientAdsUseCase value3 = this.holderProvider.get();
        // The constructor takes the config, client and holder values in that order, which is not
        // the order the fields are declared in.
        return new ClipAdsPolicy(value, value2, value3);
    }
}
