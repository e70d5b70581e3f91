/*
 * Wires the objects that serve one story or clip data source, drawing every app-wide dependency
 * from an AppComponent. Objects built in the lambdas are made only when their provider's get()
 * runs, and providers wrapped in DoubleCheck hand back that first instance for the life of the
 * component. On the story side, the DTO repositories feed the story repo, and the data model feeds
 * the navigator; the data source, built from these, is used by the view tracker along with the
 * event trackers, which all share one StoryEvents source. On the clip side everything is built
 * around a single clips repository. Most accessors at the end return these memoized instances;
 * clipsRepositoryHolder and clipSharingManager make a new object on each call.
 */
package com.torsano.component;

import com.torsano.analytics.ApiModuleFactory;
import com.torsano.analytics.PageEventTracker;
import com.torsano.analytics.RepositoryFactory;
import com.torsano.analytics.StoryEventTracker;
import com.torsano.analytics.StoryViewTracker;
import com.torsano.analytics.StoryPageListener;
import com.torsano.analytics.PageEventListener;
import com.torsano.analytics.ClipActivityTrackerFactory;
import com.torsano.analytics.StoryPageActivityTrackerFactory;
import com.torsano.core.ContentEventsFactory;
import com.torsano.core.ContentEventSink;
import com.torsano.core.DismissEvents;
import com.torsano.core.StoryEventsFactory;
import com.torsano.core.SharedEventSourceFactory;
import com.torsano.core.StoryEvents;
import com.torsano.datasource.ScreenFactory;
import com.torsano.datasource.StoriesDataModel;
import com.torsano.datasource.StoryNavigator;
import com.torsano.datasource.StorytellerDataSource;
import com.torsano.datasource.ViewModelInjector;
import com.torsano.di.pages.SwitchingFactory;
import com.torsano.di2.AppComponent;
import com.torsano.factories.AttributesFactory;
import com.torsano.factories.ComponentFactory;
import com.torsano.factories.DataSourceFactory;
import com.torsano.factories.QuizAnswerUseCases;
import com.torsano.factories.SaveQuizAnswerUseCase;
import com.torsano.factories.MultiFactory;
import com.torsano.factories.UseCaseFactory;
import com.torsano.factory2.ListViewBuilder;
import com.torsano.factory2.ListViewBuilderFactory;
import com.torsano.factory2.ListViewParams;
import com.torsano.home3.GetInitialPageUseCase;
import com.torsano.home3.StoryReadOrderFactory;
import com.torsano.liststate.ListItemState;
import com.torsano.liststate.ListItemStateFactory;
import com.torsano.stories.MultiProvider;
import com.torsano.stories.PairProvider;
import com.torsano.stories.RepoProvider;
import com.torsano.stories.StateProvider;
import com.torsano.stories.StoryRepo;
import com.torsano.stories.ViewModelProvider;

import com.torsano.ads.ClientAdsFetcher;
import com.torsano.analytics.ClipAdAnalyticsTracker;
import com.torsano.analytics.ClipAnalytics;
import com.torsano.analytics.ClipTracker;
import com.torsano.cache.ClipsInMemoryDataSourceImpl;
import com.torsano.clipads.ClipAdsPolicy;
import com.torsano.clipads.GetClientAdsUseCase;
import com.torsano.clipads.Placeholder;
import com.torsano.clips.remote.ClipsRemoteDataSourceImpl;
import com.torsano.clips2.ClipsRepositoryImpl;
import com.torsano.clips3.ClipFeedDependencies;
import com.torsano.clips3.ClipsRepositoryHolder;
import com.torsano.clips3.GetClipByIdUseCase;
import com.torsano.clips3.GetClipFeedUseCase;
import com.torsano.clips3.GetSelectedClipUseCase;
import com.torsano.clips3.MergeClipsWithAdsUseCase;
import com.torsano.clips3.OpenClipByIdUseCase;
import com.torsano.clips3.RefreshClipFeedUseCase;
import com.torsano.clips3.SelectClipUseCase;
import com.torsano.clips3.SetCollectionUseCase;
import com.torsano.data.settings.Settings;
import com.torsano.di.pages.GetSharingTextUseCase;
import com.torsano.s.ClipSharingManager;
import com.torsano.store.EntryStore;
import com.torsano.ui.list.InteractionEventHandler;
import com.torsano.ui.list.clips.ClipDataSourceManager;
import com.torsano.ui.list.delegate.ClipDelegateController;
import com.torsano.ui.list.delegate.ClipEventHandler;

import dagger.internal.DoubleCheck;
import kotlinx.coroutines.Dispatchers;

import javax.inject.Provider;

/**
 * Per-data-source graph. StorytellerScopeManager keeps one per data source id; its data source,
 * data model, navigator and trackers are shared by the list view, the pager and the receivers that
 * look the id up. App-wide bindings come from the AppComponent it is built on. As in AppComponent,
 * each provider may read only providers assigned above it.
 */
public final class StoryComponent {
    /**
     * Builds a new StoryComponent on each create(). AppComponent hands one out through
     * subcomponentProvider.
     */
    public interface DataSourceFactory {
        StoryComponent create();
    }

    /**
     * The scope of the default data source ("DEFAULT_DATA_SOURCE"), made by
     * StorytellerContentProvider at start-up; null until then.
     */
    public static StoryComponent defaultDataSourceScope;

    /**
     * Source of every app-wide provider this scope reads; getSettings and clipSharingManager also
     * go through it on each call, so their values are not held by this scope.
     */
    public final AppComponent appComponent;

    /**
     * Every public provider field is assigned once in the constructor and wrapped in DoubleCheck,
     * so each yields one instance per StoryComponent, built on the first get().
     */
    public final Provider<ContentEventSink> contentEventSinkProvider;
    public final Provider<StoryEvents> storyEventsProvider;
    public final Provider<DismissEvents> dismissEventsProvider;
    /**
     * Raw-typed: only ViewModelProvider and ScreenFactory consume these four fields and
     * storyListStateProvider, so their element types are not checked here.
     */
    public final Provider storyDtoRepoProvider;
    public final Provider pollDtoRepoProvider;
    public final Provider quizDtoRepoProvider;
    public final Provider adDtoRepoProvider;
    public final Provider storyListStateProvider;
    public final Provider<StoryRepo> storyRepoProvider;
    public final Provider<PageEventTracker> pageEventTrackerProvider;
    public final Provider<StoryEventTracker> storyEventTrackerProvider;
    public final Provider<ListViewBuilder> listViewBuilderProvider;
    public final Provider<StoriesDataModel> storiesDataModelProvider;
    public final Provider<StoryNavigator> storyNavigatorProvider;
    public final Provider<StorytellerDataSource> dataSourceProvider;
    public final Provider<StoryViewTracker> storyViewTrackerProvider;
    public final Provider<ListItemState> returnViewSyncProvider;
    public final Provider<ListViewParams> listViewParamsProvider;
    public final Provider<StoryPageListener> storyPageListenerProvider;
    public final Provider<PageEventListener> clipEventListenerProvider;
    public final Provider<EntryStore> clipsRepositoryProvider;
    public final Provider<ClipTracker> clipTrackerProvider;
    public final Provider<ClipAnalytics> clipAnalyticsProvider;
    public final Provider<ClipDelegateController> clipDelegateControllerProvider;
    public final Provider<ClipDataSourceManager.ControllerFactory> controllerFactoryProvider;

    /**
     * Factories made with new receive a field's value as it is at that moment, and a field not yet
     * assigned is still null in Java; the lambdas, by contrast, read fields only when they run.
     */
    public StoryComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The holder INSTANCE is a shared factory; wrapping it in DoubleCheck makes this scope
        // call it once and reuse the result in the data source, story repo, clips repository and
        // clip delegate.
        this.contentEventSinkProvider = DoubleCheck.provider((Provider) ContentEventsFactory.Holder.INSTANCE);
        this.storyEventsProvider = DoubleCheck.provider((Provider) StoryEventsFactory.Holder.INSTANCE);
        this.dismissEventsProvider = DoubleCheck.provider((Provider) SharedEventSourceFactory.Holder.INSTANCE);
        // The trailing int differs between uses of the same factory class with different products,
        // such as MultiFactory with 0 in the interaction use cases or MultiProvider with 1 for
        // listViewParams, so treat it as part of the binding when moving one.
        this.storyDtoRepoProvider = DoubleCheck.provider(new MultiFactory(appComponent.authorizedApiServiceProvider, 1));
        this.pollDtoRepoProvider = DoubleCheck.provider(new MultiProvider(appComponent.authorizedApiServiceProvider, 0));
        this.quizDtoRepoProvider = DoubleCheck.provider(new RepoProvider(appComponent.authorizedApiServiceProvider, 0));
        this.adDtoRepoProvider = DoubleCheck.provider(new PairProvider(appComponent.authorizedApiServiceProvider, appComponent.settingsProvider));
        this.storyListStateProvider = DoubleCheck.provider(StateProvider.Holder.instance);
        // The story repo combines the list state and the story, poll and quiz DTO repos of this
        // scope with app-wide repositories, settings, cache and user attributes.
        this.storyRepoProvider = DoubleCheck.provider(new ViewModelProvider(appComponent.settingsProvider, this.storyListStateProvider, appComponent.storyRepositoryProvider, this.contentEventSinkProvider, this.storyDtoRepoProvider, this.pollDtoRepoProvider, this.quizDtoRepoProvider, appComponent.settingsRepositoryProvider, appComponent.inMemoryCacheServiceProvider, appComponent.userAttributesProvider));
        // Kind 1 of RepositoryFactory is the story tracker, kind 0 the ad tracker; both report
        // through the activity tracker and uploader of the app graph.
        this.pageEventTrackerProvider = DoubleCheck.provider(new RepositoryFactory(appComponent.sessionControllerProvider, this.storyEventsProvider, appComponent.activityTrackerProvider, appComponent.activityUploaderProvider, 1));
        // Same RepositoryFactory as pageEventTracker but kind 0; both trackers receive this
        // scope's single StoryEvents instance and the same session, activity tracker and uploader.
        this.storyEventTrackerProvider = DoubleCheck.provider(new RepositoryFactory(appComponent.sessionControllerProvider, this.storyEventsProvider, appComponent.activityTrackerProvider, appComponent.activityUploaderProvider, 0));
        this.listViewBuilderProvider = DoubleCheck.provider(ListViewBuilderFactory.Holder.INSTANCE);
        // This provider and the three below are not memoized, so each get() builds a new bundle;
        // they are handed only to ViewModelInjector, whose data model is memoized.
        Provider storyInteractionUseCasesProvider = new ComponentFactory(new UseCaseFactory(appComponent.activityTrackerProvider, 0), appComponent.settingsProvider, new MultiFactory(appComponent.storyRepositoryProvider, 0));
        // Poll answers go through the scope's single pageEventTracker, the same instance the quiz
        // answers and the view tracker use.
        Provider pollAnswerUseCasesProvider = new AttributesFactory(new SwitchingFactory(appComponent.storyRepositoryProvider, 1), this.pageEventTrackerProvider, 0);
        Provider<SaveQuizAnswerUseCase> saveQuizAnswerUseCaseProvider = (Provider) new com.torsano.factories.DataSourceFactory(appComponent.storyRepositoryProvider, 0);
        // Each call pairs a fresh SaveQuizAnswerUseCase with the scope's one pageEventTracker.
        Provider<QuizAnswerUseCases> quizAnswerUseCasesProvider = () -> new QuizAnswerUseCases(saveQuizAnswerUseCaseProvider.get(), this.pageEventTrackerProvider.get());
        // GetInitialPageUseCase::new is a constructor reference, so every get() on it makes a new
        // use case; the data model itself is memoized, so the navigator, data source and accessor
        // all see one instance.
        this.storiesDataModelProvider = DoubleCheck.provider(new ViewModelInjector(storyInteractionUseCasesProvider, GetInitialPageUseCase::new, StoryReadOrderFactory.Holder.instance, pollAnswerUseCasesProvider, quizAnswerUseCasesProvider, appComponent.appScopeProvider));
        // Built from the memoized data model, so the navigator and dataModel() belong to the same
        // scope.
        this.storyNavigatorProvider = DoubleCheck.provider(new com.torsano.datasource.ProviderFactory(this.storiesDataModelProvider, 0));
        // The data source takes nearly every story binding of this scope, including the list view
        // builder, data model and navigator; since it is memoized, getRater and getDataSource
        // return this one object.
        this.dataSourceProvider = DoubleCheck.provider(new ScreenFactory(this.contentEventSinkProvider, this.storyEventsProvider, this.dismissEventsProvider, appComponent.storyRepositoryProvider, appComponent.settingsProvider, this.storyRepoProvider, this.adDtoRepoProvider, appComponent.settingsRepositoryProvider, appComponent.storyPlaybackCallbacksProvider, appComponent.mediaSourceProvider, this.listViewBuilderProvider, this.storiesDataModelProvider, this.storyNavigatorProvider));
        // The view tracker joins the navigator, both event trackers and the data source with the
        // app's player; all are this scope's single instances, the same ones the accessors hand
        // out.
        this.storyViewTrackerProvider = DoubleCheck.provider(new ApiModuleFactory(this.storyNavigatorProvider, this.pageEventTrackerProvider, this.storyEventTrackerProvider, this.dataSourceProvider, appComponent.playerProvider, 0));
        this.returnViewSyncProvider = DoubleCheck.provider(ListItemStateFactory.Holder.instance);
        // MultiProvider again, now over the app context with 1, yielding ListViewParams rather
        // than the poll repo made with 0.
        this.listViewParamsProvider = DoubleCheck.provider(new MultiProvider(appComponent.contextProvider, 1));
        // The page player events (StoryPageActivityTracker), one per scope like the other trackers.
        this.storyPageListenerProvider = DoubleCheck.provider(new StoryPageActivityTrackerFactory(appComponent.sessionControllerProvider, this.storyEventsProvider, appComponent.activityTrackerProvider, appComponent.activityUploaderProvider));
        // The clip events (ClipActivityTracker).
        this.clipEventListenerProvider = DoubleCheck.provider(new ClipActivityTrackerFactory(appComponent.sessionControllerProvider, this.storyEventsProvider, appComponent.activityTrackerProvider, appComponent.activityUploaderProvider));

        // The clip graph, used when this scope is a clip collection's (ClipDataSourceManager): the
        // clips repository (remote feed + in-memory store), its use cases, the clip tracker and
        // analytics, the list delegate and the controller factory.
        this.clipsRepositoryProvider = DoubleCheck.provider((Provider<EntryStore>) () -> new ClipsRepositoryImpl(
                new ClipsRemoteDataSourceImpl(appComponent.clipsApiServiceProvider.get(), appComponent.userAttributesProvider.get()),
                new ClipsInMemoryDataSourceImpl(new MergeClipsWithAdsUseCase(), appComponent.appScopeProvider.get()),
                appComponent.settingsProvider.get(), this.contentEventSinkProvider.get(),
                appComponent.ioDispatcherProvider.get(), Dispatchers.getDefault()));
        // The clip ads are asked from the app's delegate when the settings say CLIENT.
        Provider<ClipAdsPolicy> clipAdsPolicyProvider = () -> new ClipAdsPolicy(appComponent.settingsStateProvider.get(), new Placeholder(),
                new GetClientAdsUseCase(new ClientAdsFetcher(appComponent.storytellerDelegateProvider.get(), appComponent.settingsProvider.get()), this.clipsRepositoryProvider.get()));
        // Not memoized: each call builds a new SelectClipUseCase and, through
        // clipAdsPolicyProvider, a new ClipAdsPolicy, while both get() calls on the clips
        // repository return the same memoized repository.
        Provider<SelectClipUseCase> selectClipUseCaseProvider = () -> new SelectClipUseCase(this.clipsRepositoryProvider.get(),
                new ClipFeedDependencies(this.clipsRepositoryProvider.get(), clipAdsPolicyProvider.get(), appComponent.ioDispatcherProvider.get()));
        // Also unmemoized, so each caller gets its own RefreshClipFeedUseCase over the shared
        // repository.
        Provider<RefreshClipFeedUseCase> refreshClipFeedUseCaseProvider = () -> new RefreshClipFeedUseCase(this.clipsRepositoryProvider.get());
        // The clip tracker shares the scope's clip event listener and story events, but gets a
        // ClipAdAnalyticsTracker of its own, built here from the same session, activity tracker
        // and uploader.
        this.clipTrackerProvider = DoubleCheck.provider((Provider<ClipTracker>) () -> new ClipTracker(this.clipEventListenerProvider.get(),
                new ClipAdAnalyticsTracker(appComponent.sessionControllerProvider.get(), this.storyEventsProvider.get(), appComponent.activityTrackerProvider.get(), appComponent.activityUploaderProvider.get()),
                appComponent.playerProvider.get()));
        // getEntries and getSelected are read only when analytics is first built and are passed to
        // its constructor; the repository is built at that point if nothing asked for it earlier.
        this.clipAnalyticsProvider = DoubleCheck.provider((Provider<ClipAnalytics>) () -> new ClipAnalytics(this.clipTrackerProvider.get(), this.clipEventListenerProvider.get(),
                this.clipsRepositoryProvider.get().getEntries(), this.clipsRepositoryProvider.get().getSelected()));
        // Story events of the clip list go to the app's delegate, as for the story lists.
        this.clipDelegateControllerProvider = DoubleCheck.provider((Provider<ClipDelegateController>) () -> new ClipDelegateController(
                this.contentEventSinkProvider.get(), this.storyEventsProvider.get(), this.dismissEventsProvider.get(),
                new com.torsano.ui.list.delegate.PagerEventHandler(), new ClipEventHandler(),
                event -> new InteractionEventHandler(null).invoke(event), appComponent.appScopeProvider.get()));
        // On first get this builds the whole clip controller chain; selectClipUseCaseProvider and
        // refreshClipFeedUseCaseProvider are each called twice, so the factory and its
        // OpenClipByIdUseCase hold separate instances of those use cases, and two ClipAdsPolicy
        // objects, all over one repository.
        this.controllerFactoryProvider = DoubleCheck.provider((Provider<ClipDataSourceManager.ControllerFactory>) () -> {
            // Held in a local so the five use cases built here plainly get one repository; the
            // memoized provider would return that same object anyway.
            EntryStore clipsRepository = this.clipsRepositoryProvider.get();
            // The tracker, delegate controller and listViewParams passed in are the memoized scope
            // instances, the same ones clipAnalytics and the accessors return.
            return new ClipDataSourceManager.ControllerFactory(appComponent.mediaSourceProvider.get(), this.clipTrackerProvider.get(),
                    refreshClipFeedUseCaseProvider.get(), selectClipUseCaseProvider.get(),
                    new OpenClipByIdUseCase(clipsRepository, selectClipUseCaseProvider.get(), refreshClipFeedUseCaseProvider.get()),
                    this.clipDelegateControllerProvider.get(), appComponent.appScopeProvider.get(),
                    new SetCollectionUseCase(clipsRepository), new GetSelectedClipUseCase(clipsRepository),
                    new GetClipFeedUseCase(clipsRepository), new GetClipByIdUseCase(clipsRepository),
                    this.listViewParamsProvider.get());
        });
    }

    /** The data source of this scope; StorytellerScopeManager sets its id when the scope is made. */
    public final StorytellerDataSource getRater() {
        // Same body as getDataSource; because the provider is memoized, both return one object per
        // scope, built on the first call to either.
        return dataSourceProvider.get();
    }

    public final StorytellerDataSource getDataSource() {
        return dataSourceProvider.get();
    }

    public final StoriesDataModel dataModel() {
        return storiesDataModelProvider.get();
    }

    public final StoryNavigator storyNavigator() {
        return storyNavigatorProvider.get();
    }

    public final ListViewBuilder listViewBuilder() {
        return listViewBuilderProvider.get();
    }

    public final PageEventTracker pageEventTracker() {
        return pageEventTrackerProvider.get();
    }

    public final StoryEventTracker storyEventTracker() {
        return storyEventTrackerProvider.get();
    }

    public final StoryViewTracker storyViewTracker() {
        return storyViewTrackerProvider.get();
    }

    public final ListViewParams listViewParams() {
        return listViewParamsProvider.get();
    }

    public final ListItemState returnViewSync() {
        return returnViewSyncProvider.get();
    }

    /**
     * Separate from clipEventListener: page player events and clip events come from two trackers
     * memoized on their own, built from the same session, story events and uploader.
     */
    public final StoryPageListener storyPageListener() {
        return storyPageListenerProvider.get();
    }

    /**
     * The same listener instance that ClipTracker and ClipAnalytics receive when they are built.
     */
    public final PageEventListener clipEventListener() {
        return clipEventListenerProvider.get();
    }

    /** The settings (as last fetched or stored). */
    public final Settings getSettings() {
        // Goes through the app's settings repository on every call; this scope keeps no copy of
        // the settings.
        return appComponent.settingsRepositoryProvider.get().getSettings();
    }

    public final EntryStore clipsRepository() {
        return clipsRepositoryProvider.get();
    }

    public final ClipsRepositoryHolder clipsRepositoryHolder() {
        // A new holder on each call, but each wraps this scope's single clips repository, so
        // holders from one scope share its data.
        return new ClipsRepositoryHolder(clipsRepositoryProvider.get());
    }

    /** A new clip sharing manager (the caller sets its collection id). */
    public final ClipSharingManager clipSharingManager() {
        // The settings and settings state are fetched from the app providers on each call, so each
        // manager gets the values those providers hold at that moment.
        return new ClipSharingManager(appComponent.context, appComponent.settingsProvider.get(), new GetSharingTextUseCase(appComponent.settingsStateProvider.get()));
    }

    public final ClipAnalytics clipAnalytics() {
        // The first call also builds the clip tracker, event listener and clips repository if none
        // of them exists yet.
        return clipAnalyticsProvider.get();
    }

    public final ClipDelegateController clipDelegateController() {
        return clipDelegateControllerProvider.get();
    }

    public final ClipDataSourceManager.ControllerFactory controllerFactory() {
        // The first call builds the repository, tracker, delegate controller and clip use cases
        // this factory needs; later calls return that same factory.
        return controllerFactoryProvider.get();
    }
}
