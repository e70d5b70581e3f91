/*
 * Dagger factory serving three single-dependency bindings: index 0 wraps an AuthorizedApiService
 * in an AuthorizedApiHolder, 1 builds AttributesPrefs from a Context, and any other index builds
 * ClipsRepositoryHolderK from an EntryStore.
 */
package com.torsano.api;

import android.content.Context;

import com.torsano.api2.AuthorizedApiService;
import com.torsano.attributes.AttributesPrefs;
import com.torsano.clips3.ClipsRepositoryHolderK;
import com.torsano.store.EntryStore;

public final class StoryModuleFactory implements dagger.internal.Factory {
    public final int providerIndex;
    /**
     * One untyped provider whose expected type changes with the index; a mismatch throws
     * ClassCastException when get() runs.
     */
    public final javax.inject.Provider provider;

    public StoryModuleFactory(javax.inject.Provider provider, int providerIndex) {
        this.providerIndex = providerIndex;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (providerIndex) {
            case 0:
                // AuthorizedApiService -> AuthorizedApiHolder
                AuthorizedApiService authorizedApiService = (AuthorizedApiService) provider.get();
                return new AuthorizedApiHolder(authorizedApiService);
                
            case 1:
                // Context -> AttributesPrefs
                Context context = (Context) provider.get();
                return new AttributesPrefs(context);
                
            // Also reached by any index other than 0 or 1.
            default:
                // EntryStore -> ClipsRepositoryHolderK
                EntryStore entryStore = (EntryStore) provider.get();
                return new ClipsRepositoryHolderK(entryStore);
        }
    }
}
