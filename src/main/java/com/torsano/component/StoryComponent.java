package com.torsano.component;

import com.torsano.analytics.ApiModuleFactory;
import com.torsano.analytics.PageEventTracker;
import com.torsano.analytics.RepositoryFactory;
import com.torsano.analytics.StoryEventTracker;
import com.torsano.analytics.StoryViewTracker;
import com.torsano.analytics.StoryPageListener;
import com.torsano.analytics.PageEventListener;
import com.torsano.analytics.StoryPresenterFactory;
import com.torsano.analytics.StoryViewModelFactory;
import com.torsano.core.ConfigFactory;
import com.torsano.core.ContentEventSink;
import com.torsano.core.DismissEvents;
import com.torsano.core.SessionFactory;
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
import com.torsano.home3.ScrollControllerFactory;
import com.torsano.liststate.ListItemState;
import com.torsano.liststate.ListItemStateFactory;
import com.torsano.stories.MultiProvider;
import com.torsano.stories.PairProvider;
import com.torsano.stories.RepoProvider;
import com.torsano.stories.StateProvider;
import com.torsano.stories.StoryRepo;
import com.torsano.stories.ViewModelProvider;

import dagger.internal.DoubleCheck;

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

    public final AppComponent appComponent;

    public final Provider<ContentEventSink> contentEventSinkProvider;
    public final Provider<StoryEvents> storyEventsProvider;
    public final Provider<DismissEvents> dismissEventsProvider;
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

    public StoryComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.contentEventSinkProvider = DoubleCheck.provider((Provider) ConfigFactory.Holder.INSTANCE);
        this.storyEventsProvider = DoubleCheck.provider((Provider) SessionFactory.Holder.INSTANCE);
        this.dismissEventsProvider = DoubleCheck.provider((Provider) SharedEventSourceFactory.Holder.INSTANCE);
        this.storyDtoRepoProvider = DoubleCheck.provider(new MultiFactory(appComponent.authorizedApiServiceProvider, 1));
        this.pollDtoRepoProvider = DoubleCheck.provider(new MultiProvider(appComponent.authorizedApiServiceProvider, 0));
        this.quizDtoRepoProvider = DoubleCheck.provider(new RepoProvider(appComponent.authorizedApiServiceProvider, 0));
        this.adDtoRepoProvider = DoubleCheck.provider(new PairProvider(appComponent.authorizedApiServiceProvider, appComponent.settingsProvider));
        this.storyListStateProvider = DoubleCheck.provider(StateProvider.Holder.instance);
        this.storyRepoProvider = DoubleCheck.provider(new ViewModelProvider(appComponent.settingsProvider, this.storyListStateProvider, appComponent.storyRepositoryProvider, this.contentEventSinkProvider, this.storyDtoRepoProvider, this.pollDtoRepoProvider, this.quizDtoRepoProvider, appComponent.settingsRepositoryProvider, appComponent.inMemoryCacheServiceProvider, appComponent.userAttributesProvider));
        // Kind 1 of RepositoryFactory is the story tracker, kind 0 the ad tracker; both report
        // through the activity tracker and uploader of the app graph.
        this.pageEventTrackerProvider = DoubleCheck.provider(new RepositoryFactory(appComponent.sessionControllerProvider, this.storyEventsProvider, appComponent.activityTrackerProvider, appComponent.activityUploaderProvider, 1));
        this.storyEventTrackerProvider = DoubleCheck.provider(new RepositoryFactory(appComponent.sessionControllerProvider, this.storyEventsProvider, appComponent.activityTrackerProvider, appComponent.activityUploaderProvider, 0));
        this.listViewBuilderProvider = DoubleCheck.provider(ListViewBuilderFactory.Holder.INSTANCE);
        Provider storyInteractionUseCasesProvider = new ComponentFactory(new UseCaseFactory(appComponent.activityTrackerProvider, 0), appComponent.settingsProvider, new MultiFactory(appComponent.storyRepositoryProvider, 0));
        Provider pollAnswerUseCasesProvider = new AttributesFactory(new SwitchingFactory(appComponent.storyRepositoryProvider, 1), this.pageEventTrackerProvider, 0);
        Provider<SaveQuizAnswerUseCase> saveQuizAnswerUseCaseProvider = (Provider) new com.torsano.factories.DataSourceFactory(appComponent.storyRepositoryProvider, 0);
        Provider<QuizAnswerUseCases> quizAnswerUseCasesProvider = () -> new QuizAnswerUseCases(saveQuizAnswerUseCaseProvider.get(), this.pageEventTrackerProvider.get());
        this.storiesDataModelProvider = DoubleCheck.provider(new ViewModelInjector(storyInteractionUseCasesProvider, GetInitialPageUseCase::new, ScrollControllerFactory.Holder.instance, pollAnswerUseCasesProvider, quizAnswerUseCasesProvider, appComponent.appScopeProvider));
        this.storyNavigatorProvider = DoubleCheck.provider(new com.torsano.datasource.ProviderFactory(this.storiesDataModelProvider, 0));
        this.dataSourceProvider = DoubleCheck.provider(new ScreenFactory(this.contentEventSinkProvider, this.storyEventsProvider, this.dismissEventsProvider, appComponent.storyRepositoryProvider, appComponent.settingsProvider, this.storyRepoProvider, this.adDtoRepoProvider, appComponent.settingsRepositoryProvider, appComponent.storyPlaybackCallbacksProvider, appComponent.mediaSourceProvider, this.listViewBuilderProvider, this.storiesDataModelProvider, this.storyNavigatorProvider));
        this.storyViewTrackerProvider = DoubleCheck.provider(new ApiModuleFactory(this.storyNavigatorProvider, this.pageEventTrackerProvider, this.storyEventTrackerProvider, this.dataSourceProvider, appComponent.playerProvider, 0));
        this.returnViewSyncProvider = DoubleCheck.provider(ListItemStateFactory.Holder.INSTANCE);
        this.listViewParamsProvider = DoubleCheck.provider(new MultiProvider(appComponent.contextProvider, 1));
        // The page player events (UserActivityTracker3), one per scope like the other trackers.
        this.storyPageListenerProvider = DoubleCheck.provider(new StoryViewModelFactory(appComponent.sessionControllerProvider, this.storyEventsProvider, appComponent.activityTrackerProvider, appComponent.activityUploaderProvider));
        // The clip events (UserActivityTracker2).
        this.clipEventListenerProvider = DoubleCheck.provider(new StoryPresenterFactory(appComponent.sessionControllerProvider, this.storyEventsProvider, appComponent.activityTrackerProvider, appComponent.activityUploaderProvider));
    }

    /** The data source of this scope; StorytellerScopeManager sets its id when the scope is made. */
    public final StorytellerDataSource getRater() {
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

    public final StoryPageListener storyPageListener() {
        return storyPageListenerProvider.get();
    }

    public final PageEventListener clipEventListener() {
        return clipEventListenerProvider.get();
    }
}
