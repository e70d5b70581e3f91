/*
 * Dagger factory that builds a new StoryInteractionUseCases on every get(). It passes a page-count
 * use case, a logger and a save-status use case, each read from its provider at that moment.
 */
package com.torsano.factories;

import com.torsano.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentFactory implements Factory {

    public final Provider<IncreaseInteractionPageCountUseCase> dataProvider;

    public final Provider<Logger> sourceProvider;

    public final Provider<SavePageAndStoryStatusUseCase> itemProvider;

    /**
     * The first two parameters are raw Providers stored in typed fields, so a wrong type surfaces
     * only at get(). The third parameter is a MultiFactory, which yields a
     * SavePageAndStoryStatusUseCase when its id is 0.
     */
    public ComponentFactory(Provider dataProvider, Provider sourceProvider, MultiFactory itemProvider) {
        this.dataProvider = dataProvider;
        this.sourceProvider = sourceProvider;
        this.itemProvider = itemProvider;
    }

    @Override
    public final Object get() {
        return new StoryInteractionUseCases(this.dataProvider.get(), this.sourceProvider.get(), this.itemProvider.get());
    }

}
