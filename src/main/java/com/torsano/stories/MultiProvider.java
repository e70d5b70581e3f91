/*
 * One Dagger factory class serves three bindings, picked by the $id given at construction, and
 * reads its single provider anew on each get().
 */
package com.torsano.stories;

import android.content.Context;

import com.torsano.api2.AuthorizedApiService;
import com.torsano.clips3.ClipsRepositoryHolderH;
import com.torsano.factory2.ListViewParams;
import com.torsano.store.EntryStore;

import javax.inject.Provider;

public final class MultiProvider implements dagger.internal.Factory {
    // Selects which object get() builds from the provided dependency.
    public final int $id;
    public final Provider provider;

    public MultiProvider(Provider provider, int i) {
        this.$id = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.$id) {
            case 0:
                // Each case casts the provider's value to the type it needs. For example, $id 0
                // paired with a Context provider throws ClassCastException here.
                return new PollDtoRepo((AuthorizedApiService) this.provider.get());
            case 1:
                return new ListViewParams((Context) this.provider.get());
            // Every id other than 0 and 1, negative values included, falls to this case.
            default:
                return new ClipsRepositoryHolderH((EntryStore) this.provider.get());
        }
    }
}
