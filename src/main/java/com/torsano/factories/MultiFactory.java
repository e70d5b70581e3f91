/*
 * Dagger factory that maps an id fixed at construction to one of six single-dependency
 * constructors, feeding each the value from one shared untyped provider. Every get() builds a
 * fresh instance. The provided value is cast to the type the chosen case expects, so id and
 * provider must be paired correctly at construction.
 */
package com.torsano.factories;

import android.content.Context;

import com.torsano.api2.AuthorizedApiService;
import com.torsano.clips3.ClipsRepositoryHolder;
import com.torsano.core.LinkNavigator;
import com.torsano.debugtools.ForegroundApplier;
import com.torsano.preferences.SessionController;
import com.torsano.stories.StoryDtoRepo;
import com.torsano.stories.StoryRepository;
import com.torsano.store.EntryStore;
import com.torsano.ui.list.delegate.ScopedListDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Creates one of several objects, chosen by {@link #id}.
 */
public final class MultiFactory implements Factory {
    public final int id;
    public final Provider provider;

    public MultiFactory(Provider provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Ids 0 to 4 select explicit cases, and any other id, including negatives, builds a
        // ClipsRepositoryHolder. For example, id 2 expects the provider to yield a Context and
        // returns a LinkNavigator.
        switch (this.id) {
            case 0:
                return new SavePageAndStoryStatusUseCase((StoryRepository) this.provider.get());
            case 1:
                return new StoryDtoRepo((AuthorizedApiService) this.provider.get());
            case 2:
                return new LinkNavigator((Context) this.provider.get());
            case 3:
                return new ScopedListDelegate((CoroutineScope) this.provider.get());
            case 4:
                return new ForegroundApplier((SessionController) this.provider.get());
            default:
                return new ClipsRepositoryHolder((EntryStore) this.provider.get());
        }
    }
}
