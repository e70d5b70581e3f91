/*
 * Dagger factory whose get() returns either a PollAnswerUseCases or a ClipsRemoteDataSourceImpl,
 * chosen by the id given at construction. Both cases read the same two untyped providers and cast
 * their values to the constructor's parameter types.
 */
package com.torsano.factories;

import com.torsano.analytics.PageEventTracker;
import com.torsano.clips.remote.ClipsApiService;
import com.torsano.clips.remote.ClipsRemoteDataSourceImpl;
import com.torsano.domain.usecases.attributes.UserAttributes;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates one of two objects, chosen by {@link #id}.
 */
public final class AttributesFactory implements Factory {
    public final int id;

    public final Provider firstProvider;
    public final Provider secondProvider;

    public AttributesFactory(Provider firstProvider, Provider secondProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Id 0 gives PollAnswerUseCases, and every other id gives ClipsRemoteDataSourceImpl.
        // Mismatched providers fail with a cast error only at get().
        switch (this.id) {
            case 0:
                return new PollAnswerUseCases((SavePollAnswerUseCase) this.firstProvider.get(), (PageEventTracker) this.secondProvider.get());
            default:
                return new ClipsRemoteDataSourceImpl((ClipsApiService) this.firstProvider.get(), (UserAttributes) this.secondProvider.get());
        }
    }

}
