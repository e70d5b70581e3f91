/*
 * Builds one of two objects on each get() call, chosen by the providerIndex fixed at construction,
 * from values pulled from two injected providers. The provider order matters, because each case
 * reads the first and second provider as different types.
 */
package com.torsano.factory;

import com.torsano.clips3.ClipFeedDependencies;
import com.torsano.clips3.SelectClipUseCase;
import com.torsano.logging.Logger;
import com.torsano.preferences.SessionController;
import com.torsano.store.EntryStore;

public final class DependencyFactory implements dagger.internal.Factory {
    public final int providerIndex;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    public DependencyFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int providerIndex) {
        this.providerIndex = providerIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // providerIndex selects which dependency this factory builds
        switch (providerIndex) {
            case 0:
                // Index 0 needs the first provider to yield a SessionController and the second a
                // Logger, and each call builds a new interceptor.
                SessionController sessionController = (SessionController) firstProvider.get();
                Logger logger = (Logger) secondProvider.get();
                return new RequestHeaderInterceptor(sessionController, logger);
            // Any other index, negatives included, lands here; the providers must then supply an
            // EntryStore and ClipFeedDependencies in that order, or the casts throw
            // ClassCastException.
            default:
                EntryStore entryStore = (EntryStore) firstProvider.get();
                ClipFeedDependencies clipFeedDependencies = (ClipFeedDependencies) secondProvider.get();
                return new SelectClipUseCase(entryStore, clipFeedDependencies);
        }
    }
}
