/*
 * Dagger factory for StorytellerDataSource. It holds thirteen providers, one per constructor
 * argument, and get resolves each of them and passes the results straight to the constructor.
 * Nothing is cached here, so every get call yields a new data source. Whether its dependencies are
 * shared depends on how each provider is scoped.
 */
package com.torsano.datasource;

import com.torsano.core.ContentEventSink;
import com.torsano.core.DismissEvents;
import com.torsano.core.StoryEvents;
import com.torsano.factory2.ListViewBuilder;
import com.torsano.logging.Logger;
import com.torsano.playback.MediaSourceProvider;
import com.torsano.playback.StoryPlaybackCallbacks;
import com.torsano.settings.SettingsRepository;
import com.torsano.stories.AdDtoRepo;
import com.torsano.stories.StoryRepo;
import com.torsano.stories.StoryRepository;

import javax.inject.Provider;

public final class ScreenFactory implements dagger.internal.Factory {
    /**
     * The fields are public and final, and get reads each of them once per call, in declaration
     * order.
     */
    public final Provider<ContentEventSink> contentEventSinkProvider;
    public final Provider<StoryEvents> storyEventsProvider;
    public final Provider<DismissEvents> dismissEventsProvider;
    public final Provider<StoryRepository> storyRepositoryProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<StoryRepo> storyRepoProvider;
    public final Provider<AdDtoRepo> adDtoRepoProvider;
    public final Provider<SettingsRepository> settingsRepositoryProvider;
    public final Provider<StoryPlaybackCallbacks> storyPlaybackCallbacksProvider;
    public final Provider<MediaSourceProvider> mediaSourceProviderProvider;
    public final Provider<ListViewBuilder> listViewBuilderProvider;
    public final Provider<StoriesDataModel> storiesDataModelProvider;
    public final Provider<StoryNavigator> storyNavigatorProvider;

    /**
     * Arguments are stored unchanged and nothing checks them, so a null provider only shows up as
     * a NullPointerException on the first get call.
     */
    public ScreenFactory(Provider<ContentEventSink> contentEventSinkProvider, Provider<StoryEvents> storyEventsProvider, Provider<DismissEvents> dismissEventsProvider, Provider<StoryRepository> storyRepositoryProvider, Provider<Logger> loggerProvider, Provider<StoryRepo> storyRepoProvider, Provider<AdDtoRepo> adDtoRepoProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<StoryPlaybackCallbacks> storyPlaybackCallbacksProvider, Provider<MediaSourceProvider> mediaSourceProviderProvider, Provider<ListViewBuilder> listViewBuilderProvider, Provider<StoriesDataModel> storiesDataModelProvider, Provider<StoryNavigator> storyNavigatorProvider) {
        this.contentEventSinkProvider = contentEventSinkProvider;
        this.storyEventsProvider = storyEventsProvider;
        this.dismissEventsProvider = dismissEventsProvider;
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.loggerProvider = loggerProvider;
        this.storyRepoProvider = storyRepoProvider;
        this.adDtoRepoProvider = adDtoRepoProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.storyPlaybackCallbacksProvider = storyPlaybackCallbacksProvider;
        this.mediaSourceProviderProvider = mediaSourceProviderProvider;
        this.listViewBuilderProvider = listViewBuilderProvider;
        this.storiesDataModelProvider = storiesDataModelProvider;
        this.storyNavigatorProvider = storyNavigatorProvider;
    }

    /**
     * Runs the thirteen provider lookups one after another on the calling thread. If any provider
     * throws, no data source is built and the exception propagates to the caller.
     */
    @Override
    public final Object get() {
        // Providers are resolved in the same order as the StorytellerDataSource constructor's
        // parameters. Each raw result is cast to its declared type before it is handed over.
        Provider sinkProvider = this.contentEventSinkProvider;
        ContentEventSink contentEventSink = (ContentEventSink) sinkProvider.get();
        StoryEvents storyEvents = (StoryEvents) this.storyEventsProvider.get();
        DismissEvents dismissEvents = (DismissEvents) this.dismissEventsProvider.get();
        StoryRepository storyRepository = (StoryRepository) this.storyRepositoryProvider.get();
        Logger logger = (Logger) this.loggerProvider.get();
        StoryRepo storyRepo = (StoryRepo) this.storyRepoProvider.get();
        AdDtoRepo adDtoRepo = (AdDtoRepo) this.adDtoRepoProvider.get();
        SettingsRepository settingsRepository = (SettingsRepository) this.settingsRepositoryProvider.get();
        StoryPlaybackCallbacks storyPlaybackCallbacks = (StoryPlaybackCallbacks) this.storyPlaybackCallbacksProvider.get();
        MediaSourceProvider mediaSourceProvider = (MediaSourceProvider) this.mediaSourceProviderProvider.get();
        ListViewBuilder listViewBuilderPlaceholder = (ListViewBuilder) this.listViewBuilderProvider.get();
        StoriesDataModel storiesDataModel = (StoriesDataModel) this.storiesDataModelProvider.get();
        StoryNavigator storyNavigator = (StoryNavigator) this.storyNavigatorProvider.get();
        // Adding a dependency to StorytellerDataSource means adding a field, a constructor
        // parameter and a resolve step here, each in the same position.
        return new StorytellerDataSource(contentEventSink, storyEvents, dismissEvents, storyRepository, logger, storyRepo, adDtoRepo, settingsRepository, storyPlaybackCallbacks, mediaSourceProvider, listViewBuilderPlaceholder, storiesDataModel, storyNavigator);
    }
}
