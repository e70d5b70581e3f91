/*
 * Dagger factory that merges two bindings behind one class: the kind fixed at construction decides
 * whether get builds a ClipsInMemoryDataSourceImpl or a ClipsRepository, each from the two
 * providers it holds. Every get call asks both providers again and returns a new instance.
 */
package com.torsano.cache;

import com.torsano.clips3.MergeClipsWithAdsUseCase;
import com.torsano.remote.ClipsRemoteDataSource;
import com.torsano.repository.ClipsRepository;
import com.torsano.store.EntryStore;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SwitchingProvider implements dagger.internal.Factory {
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;

    /**
     * The providers must supply the types the kind expects, because get casts their results. With
     * kind 0 the first yields a MergeClipsWithAdsUseCase; with any other kind it yields a
     * ClipsRemoteDataSource.
     */
    public SwitchingProvider(Provider firstProvider, Provider secondProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    // kind selects which of the merged factories builds the instance
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                MergeClipsWithAdsUseCase mergeClipsWithAdsUseCase = (MergeClipsWithAdsUseCase) firstProvider.get();
                CoroutineScope scope = (CoroutineScope) secondProvider.get();
                return new ClipsInMemoryDataSourceImpl(mergeClipsWithAdsUseCase, scope);
            default:
                ClipsRemoteDataSource remoteDataSource = (ClipsRemoteDataSource) firstProvider.get();
                EntryStore entryStore = (EntryStore) secondProvider.get();
                return new ClipsRepository(remoteDataSource, entryStore);
        }
    }
}
