/*
 * Wires the story and clip lists, config handling and the player on top of an AppComponent, whose
 * fields supply outside inputs such as the HTTP client, dispatchers, scopes, logger and config
 * store. The constructor builds most providers by wrapping a factory in DoubleCheck.a. Later
 * factories receive earlier providers, so the order of statements follows the order of
 * dependencies. The StoryComponent methods then hand out objects by calling get() on the stored
 * provider fields. pageConfig is the one method that builds a new object itself on every call.
 */
package com.torsano.di2;

import com.torsano.ads.AdsLoader;
import com.torsano.cache.CacheManager;
import com.torsano.component.StoryComponent;
import com.torsano.config.ConfigBoundFactory;
import com.torsano.config.ConfigCache;
import com.torsano.config.ConfigDefaults;
import com.torsano.config.ConfigDefaultsFactory;
import com.torsano.config.ConfigIndexedFactory;
import com.torsano.config.ConfigManager;
import com.torsano.config.ConfigManagerFactory;
import com.torsano.config.ConfigReader;
import com.torsano.config.ConfigSync;
import com.torsano.config.ConfigSyncFactory;
import com.torsano.config.ConfigUpdater;
import com.torsano.datasource.AttributesDataSource;
import com.torsano.datasource.ScopedDataSource;
import com.torsano.events.EventBusBoundFactory;
import com.torsano.feed.ClipsFeedLoader;
import com.torsano.feed.ClipsFeedLoaderFactory;
import com.torsano.feed.FeedAggregateFactory;
import com.torsano.feed.FeedCoordinator;
import com.torsano.feed.FeedFetcherFactory;
import com.torsano.feed.FeedLoaderFactory;
import com.torsano.feed.FeedSource;
import com.torsano.feed.FeedSourceFactory;
import com.torsano.feed.PagedFeedLoader;
import com.torsano.feed.SingleFeedLoader;
import com.torsano.feed.StoriesFeedLoader;
import com.torsano.feed.StoriesFeedLoaderFactory;
import com.torsano.interactions.InteractionFactory;
import com.torsano.loading.LoadingFactory;
import com.torsano.mapping.CacheMapper;
import com.torsano.mapping.MappingFactory;
import com.torsano.media.MediaPairFactory;
import com.torsano.metrics.MetricsBuffer;
import com.torsano.metrics.MetricsBufferFactory;
import com.torsano.metrics.MetricsCollectorFactory;
import com.torsano.metrics.MetricsReporter;
import com.torsano.navigation.Navigator;
import com.torsano.navigation.NavigatorFactory;
import com.torsano.network.NetworkBoundFactory;
import com.torsano.pages.DualSourceFactory;
import com.torsano.pages.IndexedSourceFactory;
import com.torsano.pages.KeyedSourceFactory;
import com.torsano.pages.PageCache;
import com.torsano.pages.PageConfig;
import com.torsano.pages.PageLoader;
import com.torsano.pages.PageLoaderFactory;
import com.torsano.pages.PageResolver;
import com.torsano.pages.PageStore;
import com.torsano.pages.SelectorFactory;
import com.torsano.pages.SingleSourceFactory;
import com.torsano.playback.PlaybackLimits;
import com.torsano.playback.PlaybackLimitsFactory;
import com.torsano.playback.PlaybackPolicy;
import com.torsano.playback.PlaybackPolicyFactory;
import com.torsano.playback.PlaybackSession;
import com.torsano.playback.PlaybackSessionFactory;
import com.torsano.player.PlayerBoundFactory;
import com.torsano.player.PlayerController;
import com.torsano.player.PlayerControllerFactory;
import com.torsano.player.PlayerStateObserver;
import com.torsano.player.PlayerViewModelSource;
import com.torsano.player.PlayerViewModelSourceFactory;
import com.torsano.presentation.PresentationFactory;
import com.torsano.repository.StoriesRepository;
import com.torsano.injection.ShareHandler;
import com.torsano.sharing.SharingFactory;
import com.torsano.state.ListState;
import com.torsano.state.ListStateFactory;
import com.torsano.state.SessionState;
import com.torsano.state.SessionStateFactory;
import com.torsano.state.UiState;
import com.torsano.state.UiStateFactory;
import com.torsano.storage.StoriesRepositoryFactory;
import com.torsano.theme.ThemeResolver;
import com.torsano.theme.ThemeResolverFactory;
import com.torsano.timing.TimeProviderFactory;
import com.torsano.tracking.TrackingSession;
import com.torsano.tracking.TrackingSessionFactory;
import com.torsano.ui.list.clips.ClipsListController;
import com.torsano.ui.list.clips.ClipsListControllerFactory;
import com.torsano.ui.list.delegate.AdapterDelegateManager;
import com.torsano.ui.list.delegate.AdapterDelegateManagerFactory;
import com.torsano.ui.list.delegate.ClipDelegate;
import com.torsano.ui.list.delegate.HeaderDelegate;
import com.torsano.ui.list.delegate.HeaderDelegateFactory;
import com.torsano.ui.list.delegate.StoryDelegate;
import com.torsano.ui.list.delegate.StoryDelegateFactory;
import com.torsano.usecases.ClearCacheUseCase;
import com.torsano.usecases.GetCategoriesUseCase;
import com.torsano.usecases.GetClipsUseCase;
import com.torsano.usecases.GetStoriesUseCase;
import com.torsano.usecases.LikeClipUseCase;
import com.torsano.usecases.LoadClipsUseCase;
import com.torsano.usecases.LoadStoriesUseCase;
import com.torsano.usecases.MarkClipViewedUseCase;
import com.torsano.usecases.MarkStoryReadUseCase;
import com.torsano.usecases.ObserveClipsUseCase;
import com.torsano.usecases.ObserveStoriesUseCase;
import com.torsano.usecases.PrefetchStoriesUseCase;
import com.torsano.usecases.RefreshStoriesUseCase;
import com.torsano.usecases.RefreshStoriesUseCaseFactory;
import com.torsano.usecases.ShareClipUseCase;
import com.torsano.usecases.StoriesMapperFactory;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Component that wires the story and clip list dependencies on top of {@link AppComponent}.
 */
public final class ComponentImpl implements StoryComponent {
    /**
     * Kept after construction because pageConfig reads its configStore on every call; every other
     * use of the parent's fields happens inside the constructor.
     */
    public final AppComponent appComponent;
    /**
     * These provider fields are public and not final, and each accessor reads its field at call
     * time. Replacing one after construction changes what that accessor returns. It does not
     * change factories built earlier, which already hold the old Provider reference.
     */
    public Provider<SessionState> sessionStateProvider;
    public Provider<StoriesFeedLoader> storiesFeedLoaderProvider;
    public Provider<FeedSource> feedSourceProvider;
    public Provider<AttributesDataSource> attributesDataSourceProvider;
    public Provider<ScopedDataSource> scopedDataSourceProvider;
    public Provider<UiState> uiStateProvider;
    public Provider<StoriesRepository> storiesRepositoryProvider;
    public Provider<GetStoriesUseCase> getStoriesUseCaseProvider;
    public Provider<AdsLoader> adsLoaderProvider;
    public Provider<CacheManager> cacheManagerProvider;
    public Provider<MetricsBuffer> metricsBufferProvider;
    public Provider<LoadStoriesUseCase> loadStoriesUseCaseProvider;
    public Provider<RefreshStoriesUseCase> refreshStoriesUseCaseProvider;
    public Provider<ListState> listStateProvider;
    public Provider<StoryDelegate> storyDelegateProvider;
    public Provider<HeaderDelegate> headerDelegateProvider;
    public Provider<ClipDelegate> clipDelegateProvider;
    public Provider<AdapterDelegateManager> adapterDelegateManagerProvider;
    public Provider<ObserveStoriesUseCase> observeStoriesUseCaseProvider;
    public Provider<ObserveClipsUseCase> observeClipsUseCaseProvider;
    public Provider<GetClipsUseCase> getClipsUseCaseProvider;
    public Provider<LoadClipsUseCase> loadClipsUseCaseProvider;
    public Provider<VisibilityTracker> visibilityTrackerProvider;
    public Provider<ClipsListController.Factory> clipsListControllerFactoryProvider;
    public Provider<MetricsReporter> metricsReporterProvider;
    public Provider<MarkStoryReadUseCase> markStoryReadUseCaseProvider;
    public Provider<MarkClipViewedUseCase> markClipViewedUseCaseProvider;
    public Provider<LikeClipUseCase> likeClipUseCaseProvider;
    public Provider<ShareClipUseCase> shareClipUseCaseProvider;
    public Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider;
    public Provider<ClearCacheUseCase> clearCacheUseCaseProvider;
    public Provider<ThemeResolver> themeResolverProvider;
    public Provider<ConfigDefaults> configDefaultsProvider;
    public Provider<ConfigCache> configCacheProvider;
    public Provider<ConfigReader> configReaderProvider;
    public Provider<ConfigUpdater> configUpdaterProvider;
    public Provider<ConfigManager> configManagerProvider;
    public Provider<ConfigSync> configSyncProvider;
    public Provider<VisibilityMonitor> visibilityMonitorProvider;
    public Provider<PageLoader> pageLoaderProvider;
    public Provider<PlaybackPolicy> playbackPolicyProvider;
    public Provider<PlaybackLimits> playbackLimitsProvider;
    /**
     * The only field that holds a factory itself rather than a Provider; it is never passed
     * through DoubleCheck.a and goes directly into the DualSourceFactory that builds
     * pageStoreProvider.
     */
    public MappingFactory configMappingFactory;
    public Provider<PagedFeedLoader> pagedFeedLoaderProvider;
    public Provider<PageStore> pageStoreProvider;
    public Provider<PageCache> pageCacheProvider;
    public Provider<PageResolver> pageResolverProvider;
    public Provider<PlayerController> playerControllerProvider;
    public Provider<PlayerStateObserver> playerStateObserverProvider;
    public Provider<PlayerViewModelSource> playerViewModelSourceProvider;
    public Provider<PlaybackSession> playbackSessionProvider;
    /**
     * Holds a String provider derived from playerViewModelSourceProvider; inside this class only
     * TrackingSessionFactory consumes it, and no accessor exposes it.
     */
    public Provider<String> playerKeyProvider;
    public Provider<TrackingSession> trackingSessionProvider;
    public Provider<CacheMapper> cacheMapperProvider;
    public Provider<ShareHandler> shareHandlerProvider;
    public Provider<Navigator> navigatorProvider;
    public Provider<PrefetchStoriesUseCase> prefetchStoriesUseCaseProvider;
    public Provider<ClipsFeedLoader> clipsFeedLoaderProvider;
    public Provider<SingleFeedLoader> singleFeedLoaderProvider;
    public Provider<FeedCoordinator> feedCoordinatorProvider;

    /**
     * A factory receives the providers it needs, by reference, at the moment it is built, so every
     * field it reads must already be assigned above it. Moving an assignment below its first use
     * would pass null, because an unassigned reference field starts as null.
     */
    public ComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The chained assignment stores one wrapped provider in both the field and a raw local, so
        // later statements that pass either the local or the field hand over the same object.
        Provider sessionState = this.sessionStateProvider = DoubleCheck.a(SessionStateFactory.InstanceHolder.INSTANCE);
        // This loader and the four built later (FeedLoaderFactory, FeedFetcherFactory twice,
        // ClipsFeedLoaderFactory) all take httpClient, the session state provider, networkClient
        // and authTokenProvider; three of those factories also take a trailing integer.
        this.storiesFeedLoaderProvider = DoubleCheck.a(new StoriesFeedLoaderFactory(appComponent.httpClient, sessionState,
                appComponent.networkClient, appComponent.authTokenProvider));
        // Kept only in a local: FeedSourceFactory below is its sole consumer, so no accessor
        // exposes this loader.
        Provider baseFeedLoader = DoubleCheck.a(new FeedLoaderFactory(appComponent.httpClient, this.sessionStateProvider,
                appComponent.networkClient, appComponent.authTokenProvider, 0));
        // Combines the stories loader and the base loader with connectivityMonitor; the result is
        // exposed through feedSource() and also passed into ClipsListControllerFactory.
        this.feedSourceProvider = DoubleCheck.a(new FeedSourceFactory(this.storiesFeedLoaderProvider, baseFeedLoader,
                appComponent.connectivityMonitor, 0));
        // One of the two data sources the repository is built from, made from the preferences
        // store and user attributes.
        this.attributesDataSourceProvider = DoubleCheck.a(new DualSourceFactory(appComponent.preferencesStore,
                appComponent.userAttributes, 1));
        Provider storiesMapper = DoubleCheck.a(StoriesMapperFactory.InstanceHolder.INSTANCE);
        // ScopedPairFactory is built again below from eventSource and the repository; the two
        // results go to different places and differ in their trailing integer.
        this.scopedDataSourceProvider = DoubleCheck.a(new ScopedPairFactory(storiesMapper, appComponent.coroutineScope, 0));
        Provider uiState = this.uiStateProvider = DoubleCheck.a(UiStateFactory.InstanceHolder.INSTANCE);
        // The repository is the hub of the list side. Many use-case providers below get it as
        // their only provider input. It also reaches the metrics and sharing chain through
        // pairedSource and shareSource.
        Provider storiesRepository = this.storiesRepositoryProvider = DoubleCheck.a(new StoriesRepositoryFactory(
                this.attributesDataSourceProvider, this.scopedDataSourceProvider, appComponent.logger, uiState,
                appComponent.ioDispatcher, appComponent.defaultDispatcher));
        // SingleSourceFactory is built three times in this constructor with different inputs and
        // trailing integers, and the results are stored as different types, so the factory class
        // alone does not tell which object a provider yields.
        this.getStoriesUseCaseProvider = DoubleCheck.a(new SingleSourceFactory(storiesRepository, 1));
        // MappingFactory likewise appears three times: here from deviceInfo, for
        // configMappingFactory from configStore, and for cacheMapper from cacheManagerProvider.
        this.adsLoaderProvider = DoubleCheck.a(new MappingFactory(appComponent.deviceInfo, 2));
        Provider timeProvider = DoubleCheck.a(TimeProviderFactory.InstanceHolder.INSTANCE);
        // The cache manager feeds two chains: metricsCollector, which leads to loadStoriesUseCase,
        // and cacheMapper, which leads to shareHandler.
        this.cacheManagerProvider = DoubleCheck.a(new FeedAggregateFactory(this.adsLoaderProvider, timeProvider,
                appComponent.logger, appComponent.coroutineScope, appComponent.ioDispatcher, 2));
        this.metricsBufferProvider = DoubleCheck.a(MetricsBufferFactory.InstanceHolder.INSTANCE);
        // eventSource, pairedSource, metricsCollector and shareSource exist only as locals. They
        // form a chain that ends in LoadingFactory, so their order here is fixed by which one each
        // needs.
        Provider eventSource = DoubleCheck.a(new EventBusBoundFactory(appComponent.eventBus, appComponent.logger, 0));
        Provider pairedSource = DoubleCheck.a(new ScopedPairFactory(eventSource, this.storiesRepositoryProvider, 1));
        Provider metricsCollector = DoubleCheck.a(new MetricsCollectorFactory(this.cacheManagerProvider,
                this.metricsBufferProvider, pairedSource));
        Provider shareSource = DoubleCheck.a(new SharingFactory(this.storiesRepositoryProvider, metricsCollector,
                appComponent.ioDispatcher, 1));
        // Both the local and the field are read later: RefreshStoriesUseCaseFactory gets the local
        // and ClipsListControllerFactory gets the field, and both refer to the same provider.
        Provider loadStoriesUseCase = this.loadStoriesUseCaseProvider = DoubleCheck.a(new LoadingFactory(
                this.storiesRepositoryProvider, shareSource, 1));
        // Needs the repository, loadStories and getStories providers, so it must come after all
        // three.
        this.refreshStoriesUseCaseProvider = DoubleCheck.a(new RefreshStoriesUseCaseFactory(this.storiesRepositoryProvider,
                loadStoriesUseCase, this.getStoriesUseCaseProvider));
        this.listStateProvider = DoubleCheck.a(ListStateFactory.InstanceHolder.INSTANCE);
        this.storyDelegateProvider = DoubleCheck.a(StoryDelegateFactory.InstanceHolder.INSTANCE);
        this.headerDelegateProvider = DoubleCheck.a(HeaderDelegateFactory.InstanceHolder.INSTANCE);
        // KeyedSourceFactory is built four times in this constructor, from uiScope, the
        // repository, storytellerApi and configStore, each with a different trailing integer and
        // result type.
        Provider clipDelegate = this.clipDelegateProvider = DoubleCheck.a(new KeyedSourceFactory(appComponent.uiScope, 3));
        // Collects the uiState, sessionState and listState providers, the three delegate providers
        // and uiScope, so every one of them must be assigned first.
        this.adapterDelegateManagerProvider = DoubleCheck.a(new AdapterDelegateManagerFactory(this.uiStateProvider,
                this.sessionStateProvider, this.listStateProvider, this.storyDelegateProvider, this.headerDelegateProvider,
                clipDelegate, appComponent.uiScope));
        // ConfigBoundFactory is also used for visibilityTracker (from applicationInstance) and
        // configReader (from storytellerApi); only the inputs and the trailing integer differ.
        this.observeStoriesUseCaseProvider = DoubleCheck.a(new ConfigBoundFactory(this.storiesRepositoryProvider, 2));
        this.observeClipsUseCaseProvider = DoubleCheck.a(new PresentationFactory(this.storiesRepositoryProvider, 3));
        this.getClipsUseCaseProvider = DoubleCheck.a(new ConfigIndexedFactory(this.storiesRepositoryProvider, 1));
        this.loadClipsUseCaseProvider = DoubleCheck.a(new IndexedSourceFactory(this.storiesRepositoryProvider, 2));
        Provider visibilityTracker = this.visibilityTrackerProvider = DoubleCheck.a(new ConfigBoundFactory(
                appComponent.applicationInstance, 1));
        // Takes the widest set of inputs on the list side: feedSource, the story and clip use
        // cases, the delegate manager, uiScope and visibilityTracker. It therefore follows all of
        // them, and its provider yields a ClipsListController.Factory rather than a controller.
        this.clipsListControllerFactoryProvider = DoubleCheck.a(new ClipsListControllerFactory(appComponent.analyticsTracker,
                this.feedSourceProvider, this.getStoriesUseCaseProvider, this.loadStoriesUseCaseProvider,
                this.refreshStoriesUseCaseProvider, this.adapterDelegateManagerProvider, appComponent.uiScope,
                this.observeStoriesUseCaseProvider, this.observeClipsUseCaseProvider, this.getClipsUseCaseProvider,
                this.loadClipsUseCaseProvider, visibilityTracker));
        // PresentationFactory receives the same repository provider here, for observeClips and for
        // prefetchStories; only the trailing integer differs, and the results are stored as
        // different types.
        this.metricsReporterProvider = DoubleCheck.a(new PresentationFactory(this.storiesRepositoryProvider, 1));
        // The use cases from here to clearCache each depend on nothing but the repository provider
        // plus a trailing integer, so their order among themselves does not matter.
        this.markStoryReadUseCaseProvider = DoubleCheck.a(new SelectorFactory(this.storiesRepositoryProvider, 2));
        this.markClipViewedUseCaseProvider = DoubleCheck.a(new KeyedSourceFactory(this.storiesRepositoryProvider, 5));
        this.likeClipUseCaseProvider = DoubleCheck.a(new InteractionFactory(this.storiesRepositoryProvider, 2));
        this.shareClipUseCaseProvider = DoubleCheck.a(new NetworkBoundFactory(this.storiesRepositoryProvider, 2));
        this.getCategoriesUseCaseProvider = DoubleCheck.a(new PlayerBoundFactory(this.storiesRepositoryProvider, 1));
        this.clearCacheUseCaseProvider = DoubleCheck.a(new SingleSourceFactory(this.storiesRepositoryProvider, 2));
        this.themeResolverProvider = DoubleCheck.a(ThemeResolverFactory.InstanceHolder.INSTANCE);
        this.configDefaultsProvider = DoubleCheck.a(ConfigDefaultsFactory.InstanceHolder.INSTANCE);
        // configCache, configReader and configUpdater are all built from storytellerApi with
        // different factory classes, and all three feed configManager below.
        this.configCacheProvider = DoubleCheck.a(new KeyedSourceFactory(appComponent.storytellerApi, 1));
        this.configReaderProvider = DoubleCheck.a(new ConfigBoundFactory(appComponent.storytellerApi, 0));
        Provider configUpdater = this.configUpdaterProvider = DoubleCheck.a(new ConfigIndexedFactory(
                appComponent.storytellerApi, 0));
        // Gathers the three config providers, the defaults and uiState providers and several
        // app-level inputs; in this class its only consumer is playerViewModelSource.
        this.configManagerProvider = DoubleCheck.a(new ConfigManagerFactory(appComponent.logger, this.configDefaultsProvider,
                appComponent.configStore, this.uiStateProvider, this.configCacheProvider, this.configReaderProvider,
                configUpdater, appComponent.presentationContext, appComponent.configOverrides, appComponent.userAttributes));
        // Built from storytellerApi and logger; like configManager, it is consumed only by
        // playerViewModelSource.
        this.configSyncProvider = DoubleCheck.a(new ConfigSyncFactory(appComponent.storytellerApi, appComponent.logger));
        this.visibilityMonitorProvider = DoubleCheck.a(VisibilityMonitorFactory.InstanceHolder.INSTANCE);
        // networkSelector and configSource are plain factory objects, neither wrapped in
        // DoubleCheck.a nor stored, and are handed directly to PageLoaderFactory.
        SelectorFactory networkSelector = new SelectorFactory(appComponent.networkClient, 0);
        KeyedSourceFactory configSource = new KeyedSourceFactory(appComponent.configStore, 0);
        this.pageLoaderProvider = DoubleCheck.a(new PageLoaderFactory(networkSelector, appComponent.logger, configSource));
        this.playbackPolicyProvider = DoubleCheck.a(PlaybackPolicyFactory.InstanceHolder.INSTANCE);
        this.playbackLimitsProvider = DoubleCheck.a(PlaybackLimitsFactory.InstanceHolder.INSTANCE);
        // Must be assigned before pageStoreProvider is built, because that DualSourceFactory reads
        // this field; assigning it later would pass null.
        this.configMappingFactory = new MappingFactory(appComponent.configStore, 1);
        // Same factory class as singleFeedLoader further down, with trailing integer 1 instead of
        // 0. This provider is read by pageStore, pageResolver, feedCoordinator and the
        // pagedFeedLoader accessor.
        Provider pagedFeedLoader = this.pagedFeedLoaderProvider = DoubleCheck.a(new FeedFetcherFactory(appComponent.httpClient,
                this.sessionStateProvider, appComponent.networkClient, appComponent.authTokenProvider, 1));
        this.pageStoreProvider = DoubleCheck.a(new DualSourceFactory(this.configMappingFactory, pagedFeedLoader, 0));
        Provider pageCache = this.pageCacheProvider = DoubleCheck.a(new IndexedSourceFactory(appComponent.configStore, 0));
        // Combines the config-store page cache with the paged loader, so both must exist first.
        Provider pageResolver = this.pageResolverProvider = DoubleCheck.a(new MediaPairFactory(pageCache,
                this.pagedFeedLoaderProvider, 1));
        // The centre of the player side: it is built from the page loader, playback policy and
        // limits, page store and resolver. It then feeds playerStateObserver,
        // playerViewModelSource and playbackSession, which is why those come after it.
        Provider playerController = this.playerControllerProvider = DoubleCheck.a(new PlayerControllerFactory(
                this.pageLoaderProvider, this.playbackPolicyProvider, this.playbackLimitsProvider, this.pageStoreProvider,
                pageResolver, appComponent.coroutineScope));
        // PlayerBoundFactory also builds getCategoriesUseCase from the repository with trailing
        // integer 1; here it wraps the player controller with 0.
        Provider playerStateObserver = this.playerStateObserverProvider = DoubleCheck.a(new PlayerBoundFactory(
                playerController, 0));
        // The widest set of inputs on the player side, including both config providers,
        // visibilityMonitor, the player controller and its observer; playerKey and feedCoordinator
        // depend on it.
        this.playerViewModelSourceProvider = DoubleCheck.a(new PlayerViewModelSourceFactory(this.uiStateProvider,
                this.sessionStateProvider, this.listStateProvider, appComponent.configStore, appComponent.logger,
                this.configManagerProvider, this.configSyncProvider, appComponent.presentationContext,
                appComponent.analyticsSession, appComponent.analyticsTracker, this.visibilityMonitorProvider,
                this.playerControllerProvider, playerStateObserver));
        this.playbackSessionProvider = DoubleCheck.a(new PlaybackSessionFactory(appComponent.presentationContext,
                this.playerControllerProvider));
        Provider playerKey = this.playerKeyProvider = DoubleCheck.a(new SelectorFactory(this.playerViewModelSourceProvider, 1));
        // Needs playbackSession and playerKey, so both are built just above it.
        this.trackingSessionProvider = DoubleCheck.a(new TrackingSessionFactory(appComponent.applicationInstance,
                appComponent.logger, this.playbackSessionProvider, playerKey));
        Provider cacheMapper = this.cacheMapperProvider = DoubleCheck.a(new MappingFactory(this.cacheManagerProvider, 0));
        // SharingFactory is reused from shareSource with different inputs: here the application
        // instance, logger and cacheMapper.
        this.shareHandlerProvider = DoubleCheck.a(new SharingFactory(appComponent.applicationInstance, appComponent.logger,
                cacheMapper, 0));
        this.navigatorProvider = DoubleCheck.a(NavigatorFactory.InstanceHolder.INSTANCE);
        this.prefetchStoriesUseCaseProvider = DoubleCheck.a(new PresentationFactory(this.storiesRepositoryProvider, 2));
        // Built but never stored.
        DoubleCheck.a(new SingleSourceFactory(appComponent.configObserver, 0));
        this.clipsFeedLoaderProvider = DoubleCheck.a(new ClipsFeedLoaderFactory(appComponent.httpClient,
                this.sessionStateProvider, appComponent.networkClient, appComponent.authTokenProvider));
        Provider singleFeedLoader = this.singleFeedLoaderProvider = DoubleCheck.a(new FeedFetcherFactory(
                appComponent.httpClient, this.sessionStateProvider, appComponent.networkClient,
                appComponent.authTokenProvider, 0));
        // Built last because it reads providers assigned from the paged loader through
        // singleFeedLoader; FeedAggregateFactory is the same class that produced cacheManager.
        this.feedCoordinatorProvider = DoubleCheck.a(new FeedAggregateFactory(this.playerStateObserverProvider,
                this.pagedFeedLoaderProvider, singleFeedLoader, this.playerViewModelSourceProvider,
                appComponent.connectivityMonitor, 0));
    }

    @Override
    public final MetricsReporter metricsReporter() {
        // The declared return type makes the compiler cast get()'s result here, so a provider
        // yielding another type fails with ClassCastException on this call rather than during
        // construction; the same holds for every accessor below.
        return metricsReporterProvider.get();
    }

    @Override
    public final VisibilityTracker visibilityTracker() {
        return visibilityTrackerProvider.get();
    }

    @Override
    public final AdapterDelegateManager adapterDelegateManager() {
        return adapterDelegateManagerProvider.get();
    }

    @Override
    public final PlayerStateObserver playerStateObserver() {
        // Reads the same provider that playerViewModelSource and feedCoordinator were given at
        // construction.
        return playerStateObserverProvider.get();
    }

    @Override
    public final FeedSource feedSource() {
        return feedSourceProvider.get();
    }

    @Override
    public final StoriesFeedLoader storiesFeedLoader() {
        return storiesFeedLoaderProvider.get();
    }

    @Override
    public final PlayerController playerController() {
        return playerControllerProvider.get();
    }

    @Override
    public final ClipsFeedLoader clipsFeedLoader() {
        return clipsFeedLoaderProvider.get();
    }

    @Override
    public final Navigator navigator() {
        return navigatorProvider.get();
    }

    @Override
    public final VisibilityMonitor visibilityMonitor() {
        return visibilityMonitorProvider.get();
    }

    @Override
    public final ShareHandler shareHandler() {
        return shareHandlerProvider.get();
    }

    @Override
    public final SessionState sessionState() {
        return sessionStateProvider.get();
    }

    @Override
    public final MarkStoryReadUseCase markStoryReadUseCase() {
        return markStoryReadUseCaseProvider.get();
    }

    @Override
    public final GetCategoriesUseCase getCategoriesUseCase() {
        return getCategoriesUseCaseProvider.get();
    }

    @Override
    public final GetClipsUseCase getClipsUseCase() {
        return getClipsUseCaseProvider.get();
    }

    @Override
    public final LikeClipUseCase likeClipUseCase() {
        return likeClipUseCaseProvider.get();
    }

    @Override
    public final PageConfig pageConfig() {
        // Has no provider field: each call creates a new PageConfig around whatever
        // appComponent.configStore.get() returns at that moment.
        return new PageConfig(appComponent.configStore.get());
    }

    @Override
    public final PrefetchStoriesUseCase prefetchStoriesUseCase() {
        return prefetchStoriesUseCaseProvider.get();
    }

    @Override
    public final ListState listState() {
        return listStateProvider.get();
    }

    @Override
    public final TrackingSession trackingSession() {
        return trackingSessionProvider.get();
    }

    @Override
    public final ClipsListController.Factory clipsListControllerFactory() {
        // Returns the factory that produces clips list controllers, not a controller itself.
        return clipsListControllerFactoryProvider.get();
    }

    @Override
    public final PlayerViewModelSource playerViewModelSource() {
        return playerViewModelSourceProvider.get();
    }

    @Override
    public final MarkClipViewedUseCase markClipViewedUseCase() {
        return markClipViewedUseCaseProvider.get();
    }

    @Override
    public final ClearCacheUseCase clearCacheUseCase() {
        return clearCacheUseCaseProvider.get();
    }

    @Override
    public final ThemeResolver themeResolver() {
        return themeResolverProvider.get();
    }

    @Override
    public final SingleFeedLoader singleFeedLoader() {
        // Reads the provider built by FeedFetcherFactory with trailing integer 0; pagedFeedLoader
        // at the end uses the same class with 1.
        return singleFeedLoaderProvider.get();
    }

    @Override
    public final LoadStoriesUseCase loadStoriesUseCase() {
        return loadStoriesUseCaseProvider.get();
    }

    @Override
    public final FeedCoordinator feedCoordinator() {
        // Yields the coordinator built from the player observer, both fetcher-built loaders,
        // playerViewModelSource and connectivityMonitor.
        return feedCoordinatorProvider.get();
    }

    @Override
    public final ObserveClipsUseCase observeClipsUseCase() {
        return observeClipsUseCaseProvider.get();
    }

    @Override
    public final ShareClipUseCase shareClipUseCase() {
        return shareClipUseCaseProvider.get();
    }

    @Override
    public final PagedFeedLoader pagedFeedLoader() {
        // The same provider also went into pageStore, pageResolver and feedCoordinator when they
        // were built.
        return pagedFeedLoaderProvider.get();
    }
}
