/*
 * Wires the SDK's object graph in Dagger's runtime style. Each binding becomes a
 * javax.inject.Provider: most are wrapped in DoubleCheck so they are built once, on the first get,
 * and then shared, and prebuilt factory objects are wrapped in InstanceFactory. Providers are
 * passed into the factories of the bindings that need them, so media caching, the player, image
 * loading, networking, settings and activity tracking all resolve through these fields. The fields
 * are public and non-final, and a dependent receives a field's current value when it is
 * constructed. A provider therefore has to be assigned before any line that passes it on. The
 * accessors and inject then only call get on these providers.
 */
package com.torsano.di2;

import android.content.Context;


import com.torsano.activity.ActivityBufferFactory;
import com.torsano.activity.ActivityTracker;
import com.torsano.activity.ProviderFactory;
import com.torsano.ads.DelegateProviderFactory;
import com.torsano.ads.SettingsRepositoryFactory;
import com.torsano.ads.StorytellerDelegateProvider;
import com.torsano.analytics.ApiModuleFactory;
import com.torsano.analytics.AnalyticsServiceFactory;
import com.torsano.analytics.ServiceFactory;
import com.torsano.api.AuthorizedApiHolder;
import com.torsano.api.StoryModuleFactory;
import com.torsano.api2.AuthorizedApiService;
import com.torsano.attributes.AttributesPrefs;
import com.torsano.clips.remote.ClipsApiService;
import com.torsano.datasource.ItemStore;
import com.torsano.datasource.ObjectFactory;
import com.torsano.datasource.StorytellerGlobalDataSource;
import com.torsano.debugtools.PlayerViewBinder;
import com.torsano.di3.AppScopeFactory;
import com.torsano.di3.CacheDataSourceFactoryProvider;
import com.torsano.di3.HttpCacheDataSourceFactoryProvider;
import com.torsano.di3.IoDispatcherFactory;
import com.torsano.di3.JsonFactory;
import com.torsano.di3.LruCacheFactory;
import com.torsano.di3.MainDispatcherFactory;
import com.torsano.di3.OkHttp3DownloaderFactory;
import com.torsano.di3.OkHttpClientBuilderFactory;
import com.torsano.di3.PicassoFactory;
import com.torsano.di3.PriorityDataSourceFactoryProvider;
import com.torsano.di3.PriorityTaskManagerFactory;
import com.torsano.di3.ScopeFactory;
import com.torsano.di3.UserAgentProvider;
import com.torsano.domain.usecases.attributes.UserAttributes;
import com.torsano.download.DownloadService;
import com.torsano.download.StoryServiceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.torsano.factories.CacheFactory;
import com.torsano.factories.DataSourceFactory;
import com.torsano.factories.MultiFactory;
import com.torsano.factory.DependencyFactory;
import com.torsano.factory.RequestHeaderInterceptor;
import com.torsano.s.AppProviderFactory;
import com.torsano.interactions.ActivityUploader;
import com.torsano.logging.Logger;
import com.torsano.logging.DefaultLoggerFactory;
import com.torsano.navigation.HandleFactory;
import com.torsano.onboarding.StoreFactory;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;
import com.torsano.playback.VideoPreloadServiceFactory;
import com.torsano.playback.MediaSourceProvider;
import com.torsano.playback.PagePrefetchServiceFactory;
import com.torsano.playback.StoryPlaybackCallbacks;
import com.torsano.player.Player;
import com.torsano.player.PlayerProvider;
import com.torsano.preferences.SessionController;
import com.torsano.preferences.SettingsStore;
import com.torsano.preferences.UserStatusHolder;
import com.torsano.s0.SettingsAuthorizedApiService;
import com.torsano.settings.SettingsDtoRepo;
import com.torsano.settings.SettingsRepository;
import com.torsano.sharedstate.SharedStateHolder;
import com.torsano.sharedstate.SharedStateHolderFactory;
import com.torsano.stories.CacheProvider;
import com.torsano.stories.Clearable;
import com.torsano.stories.GrouperProvider;
import com.torsano.stories.ItemProvider;
import com.torsano.stories.ModelProvider;
import com.torsano.stories.RepoProvider;
import com.torsano.stories.StoryEventCallback;
import com.torsano.stories.StoryEventListener;
import com.torsano.stories.StoryListListener;
import com.torsano.stories.StoryRepository;
import com.torsano.stories.UserActivityDtoRepo;
import com.torsano.ui.list.clips.ClipDataSourceManager;
import com.torsano.ui.pager.ClipPagerViewModelCreator;
import com.torsano.ui.pager.ClipViewModelCreator;
import com.torsano.ui.pager.StoryPagerViewModelCreator;
import com.torsano.ui.pager.StoryViewModelCreator;
import com.torsano.ui.pager.pages.ImageViewModelCreator;
import com.torsano.ui.pager.pages.PollViewModelCreator;
import com.torsano.ui.pager.pages.QuizViewModelCreator;
import com.torsano.ui.pager.pages.VideoViewModelCreator;
import com.torsano.pager.internal.ClipViewModelFactory;
import com.torsano.pager.internal.ModuleDependencies;
import com.torsano.pager.internal.NavigatorFactory;
import com.torsano.pager.internal.TokenCache;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The self field is set with the other field initialisers, before the constructor body runs, and
 * it is the reference that SubcomponentProvider passes on.
 */
public final class AppComponent implements StoryComponent {
    public final AppComponent self = this;

    public final Context context;
    /**
     * This single kind-2 instance is wrapped three separate times: as the user status holder, the
     * session controller and the settings store. Each DoubleCheck caches its own result, so the
     * three share one object only if the factory's get returns the same object each time.
     */
    public StoryServiceFactory storyServiceFactory;
    /**
     * An InstanceFactory around one HandleFactory; get always returns that same HandleFactory.
     */
    public dagger.internal.Factory contentProvider;
    /**
     * Passed unwrapped into several creators, so whether they share one product depends on
     * MultiFactory itself. The player view binder comes from a separate kind-4 instance.
     */
    public MultiFactory multiFactory;


    /**
     * Only wires providers: DoubleCheck bindings are built lazily on their first get, while
     * InstanceFactory bindings wrap objects constructed here. The module argument reaches only the
     * item store and user attributes bindings.
     */
    public AppComponent(StorytellerModule scopeFactory, Context context) {
        this.context = context;
        // The Logger binding goes first because many factories below take it, starting with the
        // item store binding.
        this.settingsProvider = DoubleCheck.provider(DefaultLoggerFactory.Holder.instance);

        // Must be set before the item store binding that receives it. It is left unscoped, and
        // each get returns a new SubcomponentBuilder.
        this.subcomponentProvider = new SubcomponentProvider(this);
        // A CoroutineScope separate from appScopeProvider; only the item store binding receives
        // this one.
        this.scopeProvider = DoubleCheck.provider(ScopeFactory.Holder.instance);
        this.itemStoreProvider = DoubleCheck.provider((Provider) new AdsServiceProvider(scopeFactory, this.settingsProvider, this.subcomponentProvider, this.scopeProvider));
        this.sharedStateHolderProvider = DoubleCheck.provider(SharedStateHolderFactory.InstanceHolder.INSTANCE);
        // Lets factories take the constructor's Context as a provider; get always returns that
        // same Context.
        this.contextProvider = InstanceFactory.create(context);
        // The trailing number selects which binding a shared factory class builds, as the
        // differing field types show. Here DataSourceFactory yields the SimpleCache; over the API
        // service it yields a UserActivityDtoRepo, and over Retrofit a
        // SettingsAuthorizedApiService. Because the Provider cast is raw, the compiler does not
        // check the match, and a mismatch would only show as a ClassCastException where the value
        // is used.
        this.cacheProvider = DoubleCheck.provider((Provider) new DataSourceFactory(this.contextProvider, 3));
        this.httpDataSourceFactoryProvider = DoubleCheck.provider(new UserAgentProvider(this.contextProvider));
        this.priorityTaskManagerProvider = DoubleCheck.provider(PriorityTaskManagerFactory.Holder.instance);
        // Both cache data-source factories read through the one scoped SimpleCache. This one
        // fetches through a priority-wrapped source built from the same HTTP factory and
        // PriorityTaskManager. The next one fetches straight from the HTTP factory.
        this.cacheDataSourceFactoryProvider = DoubleCheck.provider(new CacheDataSourceFactoryProvider(this.cacheProvider, DoubleCheck.provider(new PriorityDataSourceFactoryProvider(this.httpDataSourceFactoryProvider, this.priorityTaskManagerProvider))));
        this.httpCacheDataSourceFactoryProvider = DoubleCheck.provider(new HttpCacheDataSourceFactoryProvider(this.cacheProvider, this.httpDataSourceFactoryProvider));
        this.appScopeProvider = DoubleCheck.provider(AppScopeFactory.Holder.instance);
        this.jsonProvider = DoubleCheck.provider(JsonFactory.Holder.instance);
        // Needs contextProvider and jsonProvider to be assigned above, because it receives their
        // values now.
        storyServiceFactory = new StoryServiceFactory(this.contextProvider, this.jsonProvider, 2);
        this.userStatusHolderProvider = DoubleCheck.provider(storyServiceFactory);
        this.storyEventCallbackProvider = DoubleCheck.provider(ItemProvider.Holder.instance);
        this.clearableProvider = DoubleCheck.provider(CacheProvider.Holder.instance);
        // This is the analytics ServiceFactory, not the com.torsano.settings class of the same
        // name. Kind 1 builds the StoryRepository from the user status holder, the event callback
        // and the clearable.
        this.storyRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this.userStatusHolderProvider, this.storyEventCallbackProvider, this.clearableProvider, 1));
        // Takes both cache data-source factories, the task manager, the Logger and the story
        // repository, which is why all of them are built first. The player binding and several
        // page creators then reuse this media source provider.
        this.mediaSourceProvider = DoubleCheck.provider(new VideoPreloadServiceFactory(this.cacheDataSourceFactoryProvider, this.httpCacheDataSourceFactoryProvider, this.appScopeProvider, this.settingsProvider, this.priorityTaskManagerProvider, this.storyRepositoryProvider));
        this.playerProvider = DoubleCheck.provider(new PlayerProvider(this.contextProvider, this.settingsProvider, this.mediaSourceProvider, this.priorityTaskManagerProvider, this.httpCacheDataSourceFactoryProvider));
        this.sessionControllerProvider = DoubleCheck.provider(this.storyServiceFactory);
        // This and the other InstanceFactory creator bindings each wrap one factory object built
        // now, so every get returns that object rather than a new view model.
        this.storeProvider = InstanceFactory.create(new StoreFactory(new com.torsano.onboarding.OnboardingViewModelDependencies(this.sharedStateHolderProvider, this.playerProvider, this.sessionControllerProvider)));
        this.multiFactory = new MultiFactory(this.contextProvider, 2);
        this.contentProvider = InstanceFactory.create(new HandleFactory(new com.torsano.navigation.LinkViewModelDependencies(multiFactory)));
        this.imageLruCacheProvider = DoubleCheck.provider(LruCacheFactory.Holder.instance);
        // The builder factory is unscoped, so the downloader and the OkHttpClient each ask it
        // separately. Both still draw on the one DoubleCheck CacheFactory provider created here.
        this.okHttpClientBuilderFactory = new OkHttpClientBuilderFactory(DoubleCheck.provider((Provider) new CacheFactory(this.contextProvider, 3)));
        this.okHttp3DownloaderProvider = DoubleCheck.provider(new OkHttp3DownloaderFactory(this.okHttpClientBuilderFactory));
        // One of three Picasso bindings. Each has its own LruCache binding and all share the
        // downloader; picasso() exposes only picassoProvider.
        this.imageLoaderProvider = DoubleCheck.provider((Provider) new AppProviderFactory(this.contextProvider, this.imageLruCacheProvider, this.okHttp3DownloaderProvider, 2));
        // The scoped tracker is shared by the story pager creator and the activity uploader. This
        // ProviderFactory is the com.torsano.activity class, which also builds the clip
        // data-source manager and one LruCache; the datasource class of the same name is written
        // out in full where it is used.
        this.activityTrackerProvider = DoubleCheck.provider(new ProviderFactory(DoubleCheck.provider(ActivityBufferFactory.InstanceHolder.INSTANCE), 0));
        this.storyPagerViewModelCreatorProvider = InstanceFactory.create(new StoryPagerViewModelCreator(new TokenCache(this.activityTrackerProvider, this.sharedStateHolderProvider, this.appScopeProvider)));
        // Scoped, so every ClipFragment that gets injected receives this same binder.
        this.playerViewBinderProvider = DoubleCheck.provider(new MultiFactory(this.sessionControllerProvider, 4));
        // Built from the item store, so itemStoreProvider has to be assigned first. ClipFragment
        // injection, the clip pager creator and the clip share factory all receive this one
        // manager.
        this.clipDataSourceManagerProvider = DoubleCheck.provider(new ProviderFactory(this.itemStoreProvider, 1));
        this.clipPagerViewModelCreatorProvider = InstanceFactory.create(new ClipPagerViewModelCreator(new com.torsano.ui.pager.ClipPagerViewModelDependencies(this.sharedStateHolderProvider, this.clipDataSourceManagerProvider)));
        this.lruCacheProvider = DoubleCheck.provider(new com.torsano.datasource.ProviderFactory(this.contextProvider, 2));
        this.picassoProvider = DoubleCheck.provider(new PicassoFactory(this.contextProvider, this.lruCacheProvider, this.okHttp3DownloaderProvider));
        this.clipViewModelCreatorProvider = InstanceFactory.create(new ClipViewModelCreator(new com.torsano.ui.pager.ClipViewModelDependencies(this.picassoProvider, this.mediaSourceProvider, this.multiFactory, this.playerProvider)));
        // The only creator whose dependencies object takes no providers.
        this.navigatorFactoryProvider = InstanceFactory.create(new NavigatorFactory(new com.torsano.pager.internal.ClipPlaybackViewModelDependencies()));
        this.clipViewModelFactoryProvider = InstanceFactory.create(new ClipViewModelFactory(new com.torsano.pager.internal.ClipShareViewModelDependencies(this.clipDataSourceManagerProvider)));
        // A separate kind-0 StoryServiceFactory built with the Logger, not the shared
        // storyServiceFactory field.
        this.downloadServiceProvider = DoubleCheck.provider(new StoryServiceFactory(this.contextProvider, this.settingsProvider, 0));
        this.storyPlaybackCallbacksProvider = DoubleCheck.provider((Provider) new PagePrefetchServiceFactory(this.picassoProvider, this.appScopeProvider, this.storyRepositoryProvider, 0));
        this.storyViewModelCreatorProvider = InstanceFactory.create(new StoryViewModelCreator(new ModuleDependencies(this.picassoProvider, this.multiFactory, this.downloadServiceProvider, this.settingsProvider, this.storyPlaybackCallbacksProvider)));
        this.imageViewModelCreatorProvider = InstanceFactory.create(new ImageViewModelCreator(new com.torsano.ui.pager.pages.ImageViewModelDependencies(this.picassoProvider, this.playerProvider)));
        this.videoViewModelCreatorProvider = InstanceFactory.create(new VideoViewModelCreator(new com.torsano.ui.pager.pages.VideoViewModelDependencies(this.picassoProvider, this.mediaSourceProvider, this.playerProvider, this.settingsProvider)));
        this.pollViewModelCreatorProvider = InstanceFactory.create(new PollViewModelCreator(new com.torsano.pagecontrols.PollViewModelDependencies(this.picassoProvider, this.playerProvider, this.mediaSourceProvider)));
        this.quizViewModelCreatorProvider = InstanceFactory.create(new QuizViewModelCreator(new com.torsano.ui.pager.pages.QuizViewModelDependencies(this.picassoProvider, this.playerProvider)));
        this.secondLruCacheProvider = DoubleCheck.provider(new ProviderFactory(this.contextProvider, 3));
        // Kind 1 builds a Picasso over the second LruCache, while kind 0 above built the playback
        // callbacks.
        this.secondImageLoaderProvider = DoubleCheck.provider((Provider) new PagePrefetchServiceFactory(this.contextProvider, this.secondLruCacheProvider, this.okHttp3DownloaderProvider, 1));
        this.globalDataSourceProvider = DoubleCheck.provider(ObjectFactory.Holder.INSTANCE);
        this.storyEventListenerProvider = DoubleCheck.provider(ModelProvider.Holder.instance);
        // The HTTP chain runs in order: the header interceptor from the session controller and
        // Logger, then the OkHttpClient, then Retrofit, then the authorized API service, then the
        // repositories on top of it. Moving a line above the one that assigns its input would hand
        // that factory a null field.
        this.requestHeaderInterceptorProvider = DoubleCheck.provider(new DependencyFactory(this.sessionControllerProvider, this.settingsProvider, 0));
        this.okHttpClientProvider = DoubleCheck.provider(new OkHttpClientProvider(this.okHttpClientBuilderFactory, this.requestHeaderInterceptorProvider));
        // Retrofit takes the session controller, the client, JSON and the app scope. The clips API
        // and the settings-authorized API service are built directly from it.
        this.retrofitProvider = DoubleCheck.provider((Provider) new AnalyticsServiceFactory(this.sessionControllerProvider, this.okHttpClientProvider, this.jsonProvider, this.appScopeProvider, 1));
        this.authorizedApiServiceProvider = DoubleCheck.provider((Provider) new RepoProvider(this.retrofitProvider, 2));
        this.userActivityDtoRepoProvider = DoubleCheck.provider((Provider) new DataSourceFactory(this.authorizedApiServiceProvider, 1));
        this.authorizedApiHolderProvider = DoubleCheck.provider(new StoryModuleFactory(this.authorizedApiServiceProvider, 0));
        this.attributesPrefsProvider = DoubleCheck.provider(new StoryModuleFactory(this.contextProvider, 1));
        // The settings-package ServiceFactory: kind 0 over the API service gives the settings DTO
        // repo, and kind 4 over Retrofit gives the clips API.
        this.settingsDtoRepoProvider = DoubleCheck.provider((Provider) new com.torsano.settings.ServiceFactory(this.authorizedApiServiceProvider, 0));
        this.settingsStoreProvider = DoubleCheck.provider(this.storyServiceFactory);
        // Combines the DTO repo with the settings store, which is the third separate wrap of
        // storyServiceFactory.
        this.settingsRepositoryProvider = DoubleCheck.provider((Provider) new SettingsRepositoryFactory(this.settingsDtoRepoProvider, this.settingsStoreProvider, 1));
        this.inMemoryCacheServiceProvider = DoubleCheck.provider(GrouperProvider.Holder.instance);
        // Kind 1 of ApiModuleFactory builds the uploader. It shares the scoped tracker with the
        // story pager creator and uses the scoped OkHttpClient and API service.
        this.activityUploaderProvider = DoubleCheck.provider(new ApiModuleFactory(this.activityTrackerProvider, this.authorizedApiServiceProvider, this.okHttpClientProvider, this.settingsProvider, this.contextProvider, 1));
        this.clipsApiServiceProvider = DoubleCheck.provider((Provider) new com.torsano.settings.ServiceFactory(this.retrofitProvider, 4));
        this.userAttributesProvider = DoubleCheck.provider((Provider) new SharedPrefsProvider(scopeFactory, this.attributesPrefsProvider));
        this.dispatcherProvider = DoubleCheck.provider(MainDispatcherFactory.Holder.instance);
        this.ioDispatcherProvider = DoubleCheck.provider(IoDispatcherFactory.Holder.instance);
        this.settingsAuthorizedApiServiceProvider = DoubleCheck.provider((Provider) new DataSourceFactory(this.retrofitProvider, 4));
        this.storytellerDelegateProvider = DoubleCheck.provider(DelegateProviderFactory.Holder.instance);
        // The settings state (SettingsRepositoryImpl, kind 2 of ApiModuleFactory): the remote settings
        // pushed into an in-memory flow; read by the clip ads policy and the clip share text.
        Provider settingsRemoteProvider = () -> new com.torsano.s0.SettingsRemoteDataSourceImpl(this.settingsAuthorizedApiServiceProvider.get());
        // Scoped, but held only in this local, so the settings state binding is its only holder.
        // The remote-source lambda above is unscoped and reads
        // settingsAuthorizedApiServiceProvider from this object only when it is called.
        Provider settingsInMemoryProvider = DoubleCheck.provider((Provider) com.torsano.auth.SettingsInMemoryDataSource::new);
        // Scoped, so the factory's get, and with it the reads of the two sources, runs once, on
        // the first get of the settings state.
        this.settingsStateProvider = DoubleCheck.provider((Provider) new ApiModuleFactory(settingsRemoteProvider, settingsInMemoryProvider, this.settingsProvider, this.appScopeProvider, this.ioDispatcherProvider, 2));
    }

    public Provider<ClipDataSourceManager> clipDataSourceManagerProvider;
    public dagger.internal.Factory clipPagerViewModelCreatorProvider;

    public Provider<ClipsApiService> clipsApiServiceProvider;
    public Provider<StoryEventListener> storyEventListenerProvider;
    public Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<AuthorizedApiService> authorizedApiServiceProvider;
    public Provider<UserActivityDtoRepo> userActivityDtoRepoProvider;
    public Provider<StorytellerGlobalDataSource> globalDataSourceProvider;
    public Provider<SharedStateHolder> sharedStateHolderProvider;
    public Provider<CoroutineScope> scopeProvider;
    public Provider<ItemStore> itemStoreProvider;
    public dagger.internal.Factory contextProvider;
    public Provider<SimpleCache> cacheProvider;
    public Provider<DefaultHttpDataSource.Factory> httpDataSourceFactoryProvider;
    public Provider<PriorityTaskManager> priorityTaskManagerProvider;
    public Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider;
    public Provider<CacheDataSource.Factory> httpCacheDataSourceFactoryProvider;
    public Provider<CoroutineScope> appScopeProvider;
    public Provider<Json> jsonProvider;

    public Provider<UserStatusHolder> userStatusHolderProvider;
    public Provider<StoryEventCallback> storyEventCallbackProvider;
    public Provider<Clearable> clearableProvider;
    public Provider<StoryRepository> storyRepositoryProvider;
    public Provider<MediaSourceProvider> mediaSourceProvider;
    public Provider<Player> playerProvider;
    public Provider<SessionController> sessionControllerProvider;
    public dagger.internal.Factory storeProvider;

    public Provider<LruCache> imageLruCacheProvider;
    public OkHttpClientBuilderFactory okHttpClientBuilderFactory;
    public Provider<OkHttp3Downloader> okHttp3DownloaderProvider;
    public Provider<Picasso> imageLoaderProvider;
    public Provider<ActivityTracker> activityTrackerProvider;
    public dagger.internal.Factory storyPagerViewModelCreatorProvider;
    public Provider<PlayerViewBinder> playerViewBinderProvider;

    public Provider<LruCache> lruCacheProvider;
    public Provider<Picasso> picassoProvider;
    public dagger.internal.Factory clipViewModelCreatorProvider;
    public dagger.internal.Factory navigatorFactoryProvider;
    public dagger.internal.Factory clipViewModelFactoryProvider;
    public Provider<DownloadService> downloadServiceProvider;
    public Provider<StoryPlaybackCallbacks> storyPlaybackCallbacksProvider;
    public dagger.internal.Factory storyViewModelCreatorProvider;
    public dagger.internal.Factory imageViewModelCreatorProvider;
    public dagger.internal.Factory videoViewModelCreatorProvider;
    public dagger.internal.Factory pollViewModelCreatorProvider;
    public dagger.internal.Factory quizViewModelCreatorProvider;
    public Provider<LruCache> secondLruCacheProvider;
    public Provider<Picasso> secondImageLoaderProvider;

    public Provider<AuthorizedApiHolder> authorizedApiHolderProvider;
    public Provider<AttributesPrefs> attributesPrefsProvider;
    public Provider<SettingsDtoRepo> settingsDtoRepoProvider;
    public Provider<SettingsStore> settingsStoreProvider;
    public Provider<SettingsRepository> settingsRepositoryProvider;
    public Provider<com.torsano.state.StateFlowProvider> settingsStateProvider;
    public Provider<StoryListListener> inMemoryCacheServiceProvider;
    public Provider<ActivityUploader> activityUploaderProvider;

    public Provider<UserAttributes> userAttributesProvider;
    public Provider<CoroutineDispatcher> dispatcherProvider;
    public Provider<CoroutineDispatcher> ioDispatcherProvider;
    public Provider<SettingsAuthorizedApiService> settingsAuthorizedApiServiceProvider;
    public Provider<StorytellerDelegateProvider> storytellerDelegateProvider;

    /**
     * Holds the scoped Logger, despite its name; getSettings reads it.
     */
    public Provider<Logger> settingsProvider;
    /** Broadcast receivers the SDK registered, by key (the pager unregisters its own on destroy). */
    public final Provider<com.torsano.events.ReceiverRegistry> receiverRegistryProvider = DoubleCheck.provider((Provider<com.torsano.events.ReceiverRegistry>) com.torsano.events.ReceiverRegistry::new);
    public SubcomponentProvider subcomponentProvider;

    /**
     * The first call builds the Logger; later calls return the cached one.
     */
    public final Logger getSettings() {
        return settingsProvider.get();
    }

    /**
     * The first call builds the ItemStore from the module, the Logger, the subcomponent provider
     * and scopeProvider's CoroutineScope; later calls return that same store.
     */
    public final ItemStore getPreferences() {
        return itemStoreProvider.get();
    }

    /** ClipFragment's @Inject fields, from the bindings that build them. */
    @Override
    public void inject(@org.jetbrains.annotations.NotNull com.torsano.pager.ClipFragment clipFragment) {
        // Each setter gets whatever its provider currently yields. The data-source manager, debug
        // binder and player are scoped, so every injected fragment shares them. The three factory
        // fields return the one creator each wraps, cast to the type the setter takes.
        clipFragment.setStorytellerClipsControllerManager(clipDataSourceManagerProvider.get());
        clipFragment.setClipViewModelFactory((com.torsano.ui.pager.ClipViewModel.Factory) clipViewModelCreatorProvider.get());
        clipFragment.setClipLikeViewModelFactory((com.torsano.pager.internal.ClipPlaybackViewModel.Factory) navigatorFactoryProvider.get());
        clipFragment.setClipShareViewModelFactory((com.torsano.pager.internal.ClipShareViewModel.ClipShareViewModelFactory) clipViewModelFactoryProvider.get());
        clipFragment.setDebugTools(playerViewBinderProvider.get());
        clipFragment.setStorytellerPlayer(playerProvider.get());
    }

    /**
     * Returns the pipeline built over lruCacheProvider, not imageLoaderProvider or
     * secondImageLoaderProvider, so it matches imageCache.
     */
    @Override
    @org.jetbrains.annotations.NotNull
    public Picasso picasso() {
        return picassoProvider.get();
    }

    /** The memory cache of the clip player's image pipeline (picassoProvider's). */
    @Override
    @org.jetbrains.annotations.NotNull
    public LruCache imageCache() {
        // Returns the same LruCache on every call; it is created on the first.
        return lruCacheProvider.get();
    }
}
