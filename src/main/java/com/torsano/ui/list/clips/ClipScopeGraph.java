package com.torsano.ui.list.clips;

import com.torsano.ads.ClientAdsFetcher;
import com.torsano.analytics.AnalyticsServiceFactory;
import com.torsano.analytics.ClipTracker;
import com.torsano.analytics.ServiceFactory;
import com.torsano.cache.SwitchingProvider;
import com.torsano.clipads.GetClientAdsUseCase;
import com.torsano.clipads.PlaceholderFactory;
import com.torsano.clips2.ClipsRepositoryImpl;
import com.torsano.clips3.GetClipByIdUseCase;
import com.torsano.clips3.GetClipFeedUseCase;
import com.torsano.clips3.GetSelectedClipUseCase;
import com.torsano.clips3.MergeClipsWithAdsUseCase;
import com.torsano.clips3.OpenClipByIdUseCase;
import com.torsano.clips3.RefreshClipFeedUseCase;
import com.torsano.clips3.SelectClipUseCase;
import com.torsano.clips3.SetCollectionUseCase;
import com.torsano.component.StoryComponent;
import com.torsano.di2.AppComponent;
import com.torsano.factories.AttributesFactory;
import com.torsano.factories.CacheFactory;
import com.torsano.factory.DependencyFactory;
import com.torsano.repository.ApiKeyValidator;
import com.torsano.repository.StoryRepository;
import com.torsano.s.AppProviderFactory;
import com.torsano.store.EntryStore;
import com.torsano.ui.list.InteractionEventHandler;
import com.torsano.ui.list.delegate.ClipDelegateController;
import com.torsano.ui.list.delegate.ClipDelegateFactory;
import com.torsano.ui.list.delegate.DelegateFactory;
import com.torsano.ui.list.delegate.ViewHolderFactory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;

/**
 * The clip part of a StoryComponent: one clip store (EntryStore) per collection scope, the clip
 * use cases on it, the clip tracker and the list's delegate controller, joined as the
 * ControllerFactory that ClipDataSourceManager.createController reads. Built from the kind-switch
 * factories of the clip classes; app-wide bindings come from the AppComponent.
 */
public final class ClipScopeGraph {
    public final Provider<EntryStore> entryStoreProvider;
    public final Provider<RefreshClipFeedUseCase> refreshClipFeedUseCaseProvider;
    public final Provider<SelectClipUseCase> selectClipUseCaseProvider;
    public final Provider<OpenClipByIdUseCase> openClipByIdUseCaseProvider;
    public final Provider<GetClipFeedUseCase> getClipFeedUseCaseProvider;
    public final Provider<ClipTracker> clipTrackerProvider;
    public final Provider<ClipDelegateController> clipDelegateControllerProvider;
    public final Provider<ClipDataSourceManager.ControllerFactory> controllerFactoryProvider;

    public ClipScopeGraph(StoryComponent scope) {
        AppComponent app = scope.appComponent;
        // ClipsRemoteDataSourceImpl (kind 1) and the in-memory clip feed (kind 0).
        Provider remoteProvider = new AttributesFactory(app.clipsApiServiceProvider, app.userAttributesProvider, 1);
        Provider inMemoryProvider = DoubleCheck.provider(new SwitchingProvider((Provider) MergeClipsWithAdsUseCase::new, app.appScopeProvider, 0));
        this.entryStoreProvider = DoubleCheck.provider(() -> new ClipsRepositoryImpl((ApiKeyValidator) remoteProvider.get(), (StoryRepository) inMemoryProvider.get(), app.settingsProvider.get(), scope.contentEventSinkProvider.get(), app.ioDispatcherProvider.get(), Dispatchers.getDefault()));
        this.refreshClipFeedUseCaseProvider = (Provider) new CacheFactory(this.entryStoreProvider, 1);
        Provider<GetClientAdsUseCase> clientAdsProvider = () -> new GetClientAdsUseCase(new ClientAdsFetcher(app.storytellerDelegateProvider.get(), app.settingsProvider.get()), this.entryStoreProvider.get());
        Provider clipAdsPolicyProvider = new com.torsano.clipads.ServiceFactory(app.settingsStateProvider, (Provider) PlaceholderFactory.InstanceHolder.INSTANCE, clientAdsProvider);
        Provider clipFeedDependenciesProvider = new AppProviderFactory(this.entryStoreProvider, clipAdsPolicyProvider, app.ioDispatcherProvider, 1);
        this.selectClipUseCaseProvider = (Provider) new DependencyFactory(this.entryStoreProvider, clipFeedDependenciesProvider, 1);
        this.openClipByIdUseCaseProvider = () -> new OpenClipByIdUseCase(this.entryStoreProvider.get(), this.selectClipUseCaseProvider.get(), this.refreshClipFeedUseCaseProvider.get());
        this.getClipFeedUseCaseProvider = () -> new GetClipFeedUseCase(this.entryStoreProvider.get());
        Provider<SetCollectionUseCase> setCollectionUseCaseProvider = () -> new SetCollectionUseCase(this.entryStoreProvider.get());
        Provider<GetSelectedClipUseCase> getSelectedClipUseCaseProvider = () -> new GetSelectedClipUseCase(this.entryStoreProvider.get());
        Provider<GetClipByIdUseCase> getClipByIdUseCaseProvider = () -> new GetClipByIdUseCase(this.entryStoreProvider.get());
        // The clip ad events (AdAnalyticsTracker2, kind 0) beside the clip events of the scope.
        Provider adTrackerProvider = DoubleCheck.provider(new AnalyticsServiceFactory(app.sessionControllerProvider, scope.storyEventsProvider, app.activityTrackerProvider, app.activityUploaderProvider, 0));
        this.clipTrackerProvider = DoubleCheck.provider(new ServiceFactory(scope.clipEventListenerProvider, adTrackerProvider, app.playerProvider, 0));
        this.clipDelegateControllerProvider = DoubleCheck.provider(new DelegateFactory(scope.contentEventSinkProvider, scope.storyEventsProvider, scope.dismissEventsProvider, (Provider) ViewHolderFactory.Holder.INSTANCE, (Provider) ClipDelegateFactory.Holder.INSTANCE, () -> new InteractionEventHandler(null), app.appScopeProvider));
        this.controllerFactoryProvider = DoubleCheck.provider(new ClipsViewModelFactory(app.mediaSourceProvider, this.clipTrackerProvider, this.refreshClipFeedUseCaseProvider, this.selectClipUseCaseProvider, this.openClipByIdUseCaseProvider, this.clipDelegateControllerProvider, app.appScopeProvider, setCollectionUseCaseProvider, getSelectedClipUseCaseProvider, this.getClipFeedUseCaseProvider, getClipByIdUseCaseProvider, scope.listViewParamsProvider));
    }
}
