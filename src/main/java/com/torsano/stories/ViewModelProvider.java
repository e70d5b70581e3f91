/*
 * Dagger factory that builds a new StoryRepo from ten dependencies on every get() call. Each
 * dependency is drawn from its own provider at that moment, so it is scoped however that provider
 * is.
 */
package com.torsano.stories;

import com.torsano.core.ContentEventSink;
import com.torsano.domain.usecases.attributes.UserAttributes;
import com.torsano.logging.Logger;
import com.torsano.settings.SettingsRepository;

import javax.inject.Provider;

public final class ViewModelProvider implements dagger.internal.Factory {
    public final Provider<Logger> configProvider;
    public final Provider<StoryRepository> repositoryProvider;
    public final Provider<ContentEventSink> clientProvider;
    public final Provider<StoryDtoRepo> storyListProvider;
    public final Provider<PollDtoRepo> progressProvider;
    public final Provider<QuizDtoRepo> filterProvider;
    public final Provider<SettingsRepository> statsProvider;
    public final Provider<StoryListListener> listenerProvider;
    public final Provider<UserAttributes> attributesProvider;
    public final Provider<StoryStateHolder> flowHolderProvider;

    /**
     * Parameter order differs from field order. provider2 is the StoryStateHolder provider, stored
     * in flowHolderProvider, which is declared last among the fields yet passed second to
     * StoryRepo, right after the Logger.
     */
    public ViewModelProvider(Provider<Logger> provider, Provider<StoryStateHolder> provider2, Provider<StoryRepository> provider3, Provider<ContentEventSink> provider4, Provider<StoryDtoRepo> provider5, Provider<PollDtoRepo> provider6, Provider<QuizDtoRepo> provider7, Provider<SettingsRepository> provider8, Provider<StoryListListener> provider9, Provider<UserAttributes> provider10) {
        this.configProvider = provider;
        this.flowHolderProvider = provider2;
        this.repositoryProvider = provider3;
        this.clientProvider = provider4;
        this.storyListProvider = provider5;
        this.progressProvider = provider6;
        this.filterProvider = provider7;
        this.statsProvider = provider8;
        this.listenerProvider = provider9;
        this.attributesProvider = provider10;
    }

    @Override
    public final Object get() {
        // Argument order here must match StoryRepo's constructor. Several field names do not
        // describe their types, such as configProvider for Logger, progressProvider for
        // PollDtoRepo, filterProvider for QuizDtoRepo and statsProvider for SettingsRepository, so
        // go by the generic types when reordering.
        return new StoryRepo(
                this.configProvider.get(),
                this.flowHolderProvider.get(),
                this.repositoryProvider.get(),
                this.clientProvider.get(),
                this.storyListProvider.get(),
                this.progressProvider.get(),
                this.filterProvider.get(),
                this.statsProvider.get(),
                this.listenerProvider.get(),
                this.attributesProvider.get()
        );
    }
}
